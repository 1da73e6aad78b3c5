// Stand-in for Material's CollapsingTextHelper (only the members this app calls).
package widget;

import android.graphics.Typeface;
import android.view.View;

import java.util.Objects;

/**
 * Keeps the typeface and expansion fraction of a view's collapsing text and redraws the view when
 * either changes.
 */
public final class TextHelper {
    public final View view;
    public Typeface typeface;
    public float expansionFraction;

    public TextHelper(View view) {
        this.view = view;
    }

    public boolean setTypeface(Typeface typeface) {
        if (Objects.equals(this.typeface, typeface)) {
            return false;
        }
        this.typeface = typeface;
        return true;
    }

    /**
     * Skipped until the view is laid out, unless force is set.
     */
    public void recalculate(boolean force) {
        if (force || view.isLaidOut()) {
            view.invalidate();
        }
    }

    public void setExpansionFraction(float fraction) {
        fraction = Math.max(0f, Math.min(1f, fraction));
        if (fraction != expansionFraction) {
            expansionFraction = fraction;
            recalculate(false);
        }
    }
}
