// Stand-in for Material's AppBarLayout (only the members this app calls).
package com.google.android.material.appbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;

import app.ui.AppBarOffsetListener;
import viewcompat.WindowInsetsData;

/**
 * K holds the offset listeners, O the status bar foreground, P its colour and z the last applied
 * window insets (null when the layout does not fit system windows).
 */
public class AppBarLayout extends LinearLayout {
    public static int S;
    public final ArrayList<AppBarOffsetListener> K = new ArrayList<>();
    public Drawable O;
    public Integer P;
    public WindowInsetsData z;

    public AppBarLayout(Context context) {
        super(context);
    }

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getTopInset() {
        return z != null ? z.getTopInset() : 0;
    }
}
