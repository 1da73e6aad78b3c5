/*
 * Runs after a delay and loads the banner ad only if the post screen is still open at that moment.
 */
package tasks;

import android.widget.FrameLayout;

import com.garlefen.blogingo.activity.PostDetailsActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.BaseAdView;

/**
 * Loads the post screen's banner (kind 26) a moment after the screen opened, unless it is closing.
 */
public final class DelayedTask implements Runnable {
    public final PostDetailsActivity activity;
    public final FrameLayout frmContainer;
    public final BaseAdView adView;
    public final int kind;

    public DelayedTask(PostDetailsActivity activity, FrameLayout frmContainer, BaseAdView adView, int kind) {
        this.activity = activity;
        this.frmContainer = frmContainer;
        this.adView = adView;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // The check happens when the task runs, not when it is posted, because the activity may
        // start finishing during the delay.
        if (!activity.isFinishing()) {
            adView.loadAd(new AdRequest(new AdRequest.Builder(4)));
        }
    }
}
