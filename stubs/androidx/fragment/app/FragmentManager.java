// Stand-in for AndroidX's FragmentManager, handing on to the framework's android.app.FragmentManager.
package androidx.fragment.app;

import java.util.List;

public class FragmentManager {

    public final android.app.FragmentManager manager;

    public FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }

    public int getBackStackEntryCount() {
        return manager.getBackStackEntryCount();
    }

    /** Queues a pop of the back stack after the transactions already queued. */
    public void enqueueAction(PopBackStackState pop, boolean allowStateLoss) {
        if (pop.id < 0) {
            manager.popBackStack();
        } else {
            manager.popBackStack(pop.id, pop.flags);
        }
    }

    public List getFragments() {
        return manager.getFragments();
    }
}
