/*
 * Forwards each frame of one ValueAnimator to one of three Material widgets, chosen by kind. Kind
 * 0 drives a collapsing toolbar's scrim alpha. Kind 1 drives a bottom sheet's shape background
 * interpolation. Any other kind drives a text input layout's hint expansion fraction. Kind and
 * target are fixed at construction, so a target of the wrong type fails its cast only when the
 * animator ticks.
 */
package app.ui;

import android.animation.ValueAnimator;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import shape.ShapeBackground;

public final class AnimatorUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public AnimatorUpdateDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (kind) {
            // Kind 0 needs an Integer-valued animator, such as one from ValueAnimator.ofInt,
            // because the animated value is unboxed as Integer.
            case 0:
                CollapsingToolbarLayout toolbarLayout = (CollapsingToolbarLayout)this.target;
                toolbarLayout.setScrimAlpha(((Integer)animation.getAnimatedValue()).intValue());
                break;
            case 1:
                BottomSheetBehavior behavior = (BottomSheetBehavior)this.target;
                float value = ((Float)animation.getAnimatedValue()).floatValue();
                ShapeBackground background = behavior.materialShapeDrawable;
                // A bottom sheet without a shape background skips the update instead of throwing.
                if(background != null) {
                    background.setInterpolation(value);
                }
                break;
            // Every kind other than 0 or 1 reaches this branch and needs a Float-valued animator.
            default:
                TextInputLayout inputLayout = (TextInputLayout)this.target;
                float fraction = ((Float)animation.getAnimatedValue()).floatValue();
                inputLayout.collapsingTextHelper.setExpansionFraction(fraction);
        }

    }

}
