// Stand-in for AndroidX's Fragment, handing on to the framework's android.app.Fragment.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment extends android.app.Fragment {

    /** The arguments, read by the fragments when they build their views. */
    public Bundle y;

    /** The key that image loads started by this fragment are kept under. */
    public final Object f0 = this;

    /** Builds the fragment's view (onCreateView). */
    public View w(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        y = getArguments();
        return w(inflater, container);
    }

    /** Receives an activity result that the host passes on (onActivityResult). */
    public void t(int requestCode, int resultCode, Intent data) {
    }

    public u_2 i() {
        return (u_2) getActivity();
    }

    /** The manager of this fragment's own children. */
    public k0_2 j() {
        return new k0_2(getChildFragmentManager());
    }

    public Context k() {
        return getContext();
    }

    /** The manager this fragment is in. */
    public k0_2 m() {
        return new k0_2(getFragmentManager());
    }

    public String q(int resId) {
        return getString(resId);
    }

    public void L(Bundle args) {
        setArguments(args);
    }

    public void M(Intent intent) {
        startActivity(intent);
    }

    public boolean s() {
        return isVisible();
    }
}
