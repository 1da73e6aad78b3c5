package app.splash;

import android.util.Log;

import com.garlefen.blogingo.activity.MainActivity;

import p4.InterstitialAdLoadCallback;
import p4.a_2;

/**
 * Keeps MainActivity's interstitial once it has loaded.
 */
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final MainActivity activity;

    public InterstitialLoadCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded(a_2 interstitialAd) {
        activity.consentHelper = interstitialAd;
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        activity.consentHelper = null;
        Log.d("MyTag", "Interstitial ad failed to load: " + errorCode);
    }
}
