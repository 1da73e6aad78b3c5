// Stand-in for AndroidX core's ViewCompat layout helpers (only the members this app calls).
package viewcompat;

import android.view.View;

public final class ViewLayoutCompat {
    /**
     * 0 is left-to-right, 1 right-to-left.
     */
    public static int getLayoutDirection(View view) {
        return view.getLayoutDirection();
    }

    public static void setPaddingRelative(View view, int start, int top, int end, int bottom) {
        view.setPaddingRelative(start, top, end, bottom);
    }
}
