// Stand-in for AndroidX's FragmentActivity, on the framework's Activity and fragment manager.
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {

    /** The host of this activity's fragments, read as I or mFragments: the activity itself. */
    public final FragmentActivity I = this;
    public final FragmentActivity mFragments = this;

    public k0_2 getSupportFragmentManager() {
        return new k0_2(getFragmentManager());
    }

    public k0_2 j() {
        return getSupportFragmentManager();
    }
}
