/*
 * Linear layout parameters extended with per-child scrolling settings: a flags value, an
 * interpolator and a scroll effect. All three fields are public and stay at their defaults (0 and
 * null) in every constructor. Each constructor only forwards to the matching
 * LinearLayout.LayoutParams constructor, including the XML attribute one.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import effect.ScrollEffect;

final public class ScrollingLayoutParams extends LinearLayout.LayoutParams {
    public int scrollFlags;
    public Interpolator scrollInterpolator;
    public ScrollEffect scrollEffect;

    public ScrollingLayoutParams(int width, int height) {
        super(width, height);
    }

    public ScrollingLayoutParams(LinearLayout.LayoutParams p) {
        super(p);
    }

    public ScrollingLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }

    public ScrollingLayoutParams(android.view.ViewGroup.MarginLayoutParams source) {
        super(source);
    }

    public ScrollingLayoutParams(Context c, AttributeSet attrs) {
        super(c, attrs);
    }
}
