// Stand-in for AndroidX's pop-back-stack operation: which entry to pop (-1: the top one).
package androidx.fragment.app;

public class PopBackStackState {

    public final int id;
    public final int flags;

    public PopBackStackState(FragmentManager manager, int id, int flags) {
        this.id = id;
        this.flags = flags;
    }
}
