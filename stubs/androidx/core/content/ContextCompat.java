// Stand-in for AndroidX core's ContextCompat (only the members this app calls).
package androidx.core.content;

import android.content.Context;
import android.os.Process;

import java.io.File;

public final class ContextCompat {
    public static File getNoBackupFilesDir(Context context) {
        return context.getNoBackupFilesDir();
    }

    /**
     * 0 (PERMISSION_GRANTED) when this process holds the permission, -1 otherwise.
     */
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
