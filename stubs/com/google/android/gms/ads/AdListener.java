// Stand-in for the Mobile Ads SDK's AdListener: told whether a banner loaded.
package com.google.android.gms.ads;

public abstract class AdListener {

    public abstract void onAdLoaded();

    public abstract void onAdFailedToLoad(int errorCode);
}
