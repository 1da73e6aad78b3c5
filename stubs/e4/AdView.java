// Stand-in for the Mobile Ads SDK's AdView; see BaseAdView.
package e4;

import android.content.Context;

public class AdView extends BaseAdView {

    public AdView(Context context) {
        super(context);
    }
}
