// Stand-in for AndroidX's fragment transaction under its short name; all of it is in BackStackRecord.
package androidx.fragment.app;

public class a_2 extends BackStackRecord {

    public a_2(FragmentManager manager) {
        super(manager);
    }
}
