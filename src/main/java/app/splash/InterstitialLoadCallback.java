/*
 * Stores a loaded interstitial on MainActivity and sets the field to null on a failed load.
 */
package app.splash;

import android.util.Log;

import com.garlefen.blogingo.activity.MainActivity;

import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Keeps MainActivity's interstitial once it has loaded.
 */
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final MainActivity activity;

    public InterstitialLoadCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        activity.interstitialAd = interstitialAd;
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        // Clearing drops any earlier ad, so after a failed load the field holds none.
        activity.interstitialAd = null;
        Log.d("MyTag", "Interstitial ad failed to load: " + errorCode);
    }
}
