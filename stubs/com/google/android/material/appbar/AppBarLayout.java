// Stand-in for Material's AppBarLayout (only the members this app calls).
package com.google.android.material.appbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;

import viewcompat.WindowInsetsData;

/**
 * lastInsets are the last applied window insets (null when the layout does not fit system windows).
 */
public class AppBarLayout extends LinearLayout {
    public final ArrayList<LiftOnScrollListener> liftOnScrollListeners = new ArrayList<>();
    public Drawable statusBarForeground;
    public Integer statusBarForegroundColor;
    public WindowInsetsData lastInsets;

    public AppBarLayout(Context context) {
        super(context);
    }

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getTopInset() {
        return lastInsets != null ? lastInsets.getTopInset() : 0;
    }

    /** Told the app bar's new background colour. */
    public interface LiftOnScrollListener {
        void onUpdate(int backgroundColor);
    }
}
