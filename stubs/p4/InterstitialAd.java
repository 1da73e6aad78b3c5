// Stand-in for the Mobile Ads SDK's InterstitialAd. Ads are not served here: every load reports
// "no fill" to the callback on the main looper.
package p4;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import e4.AdRequest;
import e4.BaseAdView;

public class InterstitialAd {

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(BaseAdView.ERROR_CODE_NO_FILL));
    }
}
