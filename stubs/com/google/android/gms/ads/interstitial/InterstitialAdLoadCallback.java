// Stand-in for the Mobile Ads SDK's InterstitialAdLoadCallback: told whether an interstitial loaded.
package com.google.android.gms.ads.interstitial;

public abstract class InterstitialAdLoadCallback {

    public abstract void onAdLoaded(InterstitialAd interstitialAd);

    public abstract void onAdFailedToLoad(int errorCode);
}
