// Stand-in for the Mobile Ads SDK's InterstitialAd. Ads are not served here: every load reports
// "no fill" to the callback on the main looper.
package com.google.android.gms.ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.BaseAdView;

public class InterstitialAd {

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(BaseAdView.ERROR_CODE_NO_FILL));
    }
}
