// Stand-in for an AndroidX internal holder of a Handler (only the members this app calls).
package androidx.activity.result;

import android.os.Handler;

public class c_2 {
    public Object v;

    public c_2(Handler handler) {
        this.v = handler;
    }
}
