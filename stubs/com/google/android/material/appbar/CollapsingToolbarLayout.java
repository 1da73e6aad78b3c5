// Stand-in for Material's CollapsingToolbarLayout (only the members this app calls).
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Keeps the scrim alpha and redraws only on a change, but draws no scrim.
 */
public class CollapsingToolbarLayout extends FrameLayout {
    public int scrimAlpha;

    public CollapsingToolbarLayout(Context context) {
        super(context);
    }

    public CollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrimAlpha(int alpha) {
        if (alpha != scrimAlpha) {
            scrimAlpha = alpha;
            invalidate();
        }
    }
}
