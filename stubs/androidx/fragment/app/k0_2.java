// Stand-in for AndroidX's FragmentManager under its short name; all of it is in FragmentManager.
package androidx.fragment.app;

public class k0_2 extends FragmentManager {

    public k0_2(android.app.FragmentManager manager) {
        super(manager);
    }
}
