// Stand-in for the Mobile Ads SDK's banner view. Ads are not served here: every load reports
// "no fill" to the listener on the main looper, and the view stays empty.
package e4;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class k_2 extends FrameLayout {

    public static final int ERROR_CODE_NO_FILL = 3;

    public g_2 adSize;
    public String adUnitId;
    public AdListener adListener;

    public k_2(Context context) {
        super(context);
    }

    public void setAdSize(g_2 adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(f_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
            }
        });
    }
}
