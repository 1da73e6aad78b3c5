// Stand-in for AndroidX's Fragment, handing on to the framework's android.app.Fragment.
package androidx.fragment.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment extends android.app.Fragment {

    /** The key that image loads started by this fragment are kept under: the fragment itself. */
    public final Object mLifecycleRegistry = this;

    /** Builds the fragment's view. */
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container);
    }

    /** The host activity; like the framework's getActivity(), null when the fragment is not attached. */
    public FragmentActivity requireActivity() {
        return (FragmentActivity) getActivity();
    }

    /** The manager of this fragment's own children (AndroidX's getChildFragmentManager()). */
    public FragmentManager childFragmentManager() {
        return new FragmentManager(getChildFragmentManager());
    }

    /** The manager this fragment is in. */
    public FragmentManager getParentFragmentManager() {
        return new FragmentManager(getFragmentManager());
    }
}
