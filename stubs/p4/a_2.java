// Stand-in for the Mobile Ads SDK's InterstitialAd. Ads are not served here: every load reports
// "no fill" to the callback on the main looper.
package p4;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import e4.f_2;
import e4.k_2;

public class a_2 {

    public static void a(Context context, String adUnitId, f_2 request, InterstitialAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(k_2.ERROR_CODE_NO_FILL));
    }
}
