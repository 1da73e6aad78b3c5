// Stand-in for AndroidX core's ActivityCompat permission request (only the members this app calls).
package androidx.core.app;

import android.app.Activity;

public final class ActivityCompat {
    /**
     * The answer comes back to the activity's onRequestPermissionsResult with requestCode.
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
