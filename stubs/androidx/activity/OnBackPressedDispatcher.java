// Stand-in for AndroidX's OnBackPressedDispatcher: the newest enabled callback takes a back press,
// and without one the activity's own back handling runs.
package androidx.activity;

import java.util.ArrayList;

public class OnBackPressedDispatcher {

    public final ArrayList<OnBackPressedCallback> callbacks = new ArrayList<>();
    public final Runnable fallback;

    public OnBackPressedDispatcher(Runnable fallback) {
        this.fallback = fallback;
    }

    public void addCallback(OnBackPressedCallback callback) {
        callbacks.add(callback);
    }

    public void onBackPressed() {
        for (int i = callbacks.size() - 1; i >= 0; i--) {
            if (callbacks.get(i).enabled) {
                callbacks.get(i).handleOnBackPressed();
                return;
            }
        }
        fallback.run();
    }
}
