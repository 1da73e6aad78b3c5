// Stand-in for AndroidX core's ContextCompat directory lookup (only the members this app calls).
package e0;

import android.content.Context;

import java.io.File;

public final class b_2 {
    public static File c(Context context) {
        return context.getNoBackupFilesDir();
    }
}
