// Stand-in for AndroidX core's ContextCompat permission check (only the members this app calls).
package e0;

import android.content.Context;
import android.os.Process;

public final class h_2 {
    public static final Object a = new Object();

    /**
     * 0 (PERMISSION_GRANTED) when this process holds the permission, -1 otherwise.
     */
    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
