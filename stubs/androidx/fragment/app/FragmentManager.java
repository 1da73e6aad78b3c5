// Stand-in for AndroidX's FragmentManager, handing on to the framework's android.app.FragmentManager.
package androidx.fragment.app;

import java.util.List;

public class FragmentManager {

    public final android.app.FragmentManager manager;

    /** The list of added fragments is read through c.f(): the manager itself. */
    public final FragmentManager c = this;

    public FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }

    public int getBackStackEntryCount() {
        return manager.getBackStackEntryCount();
    }

    public int B() {
        return getBackStackEntryCount();
    }

    /** Queues a pop of the back stack after the transactions already queued. */
    public void u(j0_2 pop, boolean allowStateLoss) {
        if (pop.id < 0) {
            manager.popBackStack();
        } else {
            manager.popBackStack(pop.id, pop.flags);
        }
    }

    public List f() {
        return manager.getFragments();
    }
}
