/*
 * Wraps a CollapsingToolbarLayout as an AppBarOffsetListener and keeps it in a final field set at
 * construction.
 */
package app.ui;

import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class CollapsingToolbarHolder implements AppBarOffsetListener {
    public final CollapsingToolbarLayout collapsingToolbar;

    public CollapsingToolbarHolder(CollapsingToolbarLayout collapsingToolbar) {
        this.collapsingToolbar = collapsingToolbar;
    }
}
