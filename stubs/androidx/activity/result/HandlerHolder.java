// Stand-in for an AndroidX internal holder of a Handler (only the members this app calls).
package androidx.activity.result;

import android.os.Handler;

public class HandlerHolder {
    public Object handler;

    public HandlerHolder(Handler handler) {
        this.handler = handler;
    }
}
