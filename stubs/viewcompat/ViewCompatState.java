// Stand-in for AndroidX core's ViewCompat state (only the members this app calls).
package viewcompat;

import android.view.View;

import java.util.WeakHashMap;

public final class ViewCompatState {
    public static WeakHashMap<View, Object> viewMap = new WeakHashMap<>();
}
