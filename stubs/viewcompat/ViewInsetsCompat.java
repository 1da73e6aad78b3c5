// Stand-in for AndroidX core's ViewCompat insets helpers (only the members this app calls).
package viewcompat;

import android.view.View;

public final class ViewInsetsCompat {
    public static boolean getFitsSystemWindows(View view) {
        return view.getFitsSystemWindows();
    }
}
