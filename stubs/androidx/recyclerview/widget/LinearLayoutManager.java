// Stand-in for AndroidX's LinearLayoutManager: only the list's orientation is kept.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    public final int orientation;

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
    }
}
