// Stand-in for a Play services Handler subclass (only the members this app calls).
package handler;

import android.os.Handler;
import android.os.Looper;

public class MainLooperHandler extends Handler {
    public final int kind;

    public MainLooperHandler(Looper looper, int kind) {
        super(looper);
        this.kind = kind;
    }
}
