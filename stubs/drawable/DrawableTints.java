// Stand-in for AndroidX core's DrawableCompat (only the members this app calls).
package drawable;

import android.graphics.drawable.Drawable;

public final class DrawableTints {
    public static void setTint(Drawable drawable, int color) {
        drawable.setTint(color);
    }
}
