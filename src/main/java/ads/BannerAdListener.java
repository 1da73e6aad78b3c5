/*
 * Shows or hides the post screen's banner area as the ad SDK reports a loaded banner or a failed
 * load. Both callbacks go through show, so the container, the banner view and the activity's
 * spacer always share one visibility.
 */
package ads;

import android.view.View;
import android.widget.FrameLayout;

import com.garlefen.blogingo.activity.PostDetailsActivity;

import com.google.android.gms.ads.AdListener;

/**
 * The post screen's banner: its containers show once a banner has loaded, and are hidden when none
 * could be had.
 */
public final class BannerAdListener extends AdListener {
    public final PostDetailsActivity activity;
    public final FrameLayout frmContainer;
    public final View bannerAdView;

    public BannerAdListener(PostDetailsActivity activity, FrameLayout frmContainer, View bannerAdView) {
        this.activity = activity;
        this.frmContainer = frmContainer;
        this.bannerAdView = bannerAdView;
    }

    @Override
    public final void onAdLoaded() {
        show(View.VISIBLE);
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        show(View.GONE);
    }

    /**
     * Takes a View visibility constant: VISIBLE on load, or GONE on failure so the hidden views
     * also give up their layout space.
     */
    public final void show(int visibility) {
        frmContainer.setVisibility(visibility);
        bannerAdView.setVisibility(visibility);
        activity.downSpace.setVisibility(visibility);
    }
}
