// Stand-in for AndroidX's pop-back-stack operation: which entry to pop (-1: the top one).
package androidx.fragment.app;

public class j0_2 {

    public final int id;
    public final int flags;

    public j0_2(FragmentManager manager, int id, int flags) {
        this.id = id;
        this.flags = flags;
    }
}
