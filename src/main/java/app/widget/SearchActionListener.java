package app.widget;

import android.view.KeyEvent;
import android.widget.TextView;

import app.ui2.HomeFragment;

/**
 * The keyboard's action on the keywords field runs the same search as the field's end icon.
 */
public final class SearchActionListener implements TextView.OnEditorActionListener {
    public final int kind;
    public final HomeFragment fragment;

    public SearchActionListener(int kind, HomeFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        HomeFragment.submitSearch(fragment);
        return true;
    }
}
