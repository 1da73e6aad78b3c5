/*
 * Animates an app bar's fill color between two colors, one step per animator frame. Each blended
 * color is pushed to the shape background. It also goes to the status bar foreground, but only
 * when that foreground's recorded color equals targetColorId. Lift-on-scroll listeners receive it
 * too, but only while the background state has an overlay. Only the default color of each
 * ColorStateList is read, so state-specific colors play no part while the animation runs.
 */
package app.ui;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.appbar.AppBarLayout;

import drawable.DrawableTints;
import shape.ShapeBackground;
import util.Checks;

import java.util.ArrayList;

public final class AppBarColorAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final AppBarLayout appBarLayout;
    public final ColorStateList startColor;
    public final ColorStateList endColor;
    public final ShapeBackground background;
    public final Integer targetColorId;

    public AppBarColorAnimator(AppBarLayout appBarLayout, ColorStateList startColor, ColorStateList endColor, ShapeBackground background, Integer targetColorId) {
        this.appBarLayout = appBarLayout;
        this.startColor = startColor;
        this.endColor = endColor;
        this.background = background;
        this.targetColorId = targetColorId;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animated value is a Float fraction. At 0 blendArgb yields startColor, at 1 it yields
        // endColor, and at 0.5 each ARGB channel lands roughly halfway between the two.
        int color = MaterialColors.blendArgb((Float) animation.getAnimatedValue(), this.startColor.getDefaultColor(), this.endColor.getDefaultColor());
        ColorStateList colorList = ColorStateList.valueOf(color);
        this.background.setFillColor(colorList);
        // Tinting is attempted only when a status bar foreground drawable exists.
        if (this.appBarLayout.statusBarForeground != null) {
            Integer statusBarColor = this.appBarLayout.statusBarForegroundColor;
            // Integer.equals compares values, not boxed identity. A null targetColorId never
            // matches, so statusBarForeground is left untinted.
            if (statusBarColor != null && statusBarColor.equals(this.targetColorId)) {
                DrawableTints.setTint(this.appBarLayout.statusBarForeground, color);
            }
        }

        // Checks.verify runs on each listener even when the overlay check that follows skips its
        // onUpdate call.
        ArrayList listeners = this.appBarLayout.liftOnScrollListeners;
        if (!listeners.isEmpty()) {
            for (Object listener : listeners) {
                Checks.verify(listener);
                if (this.background.state.overlay != null) {
                    ((AppBarLayout.LiftOnScrollListener) listener).onUpdate(color);
                }
            }
        }
    }
}
