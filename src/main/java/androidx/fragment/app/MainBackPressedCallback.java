package androidx.fragment.app;

import androidx.activity.OnBackPressedCallback;

import app.ui2.NoItemFragment;

import com.garlefen.blogingo.R;
import com.garlefen.blogingo.activity.MainActivity;

/**
 * MainActivity's back-press handler (kind 1): a back press pops the container's back stack while it
 * has entries, taking off a message screen shown over the popped screen, and otherwise leaves the app.
 */
public final class MainBackPressedCallback extends OnBackPressedCallback {
    public final Object target;
    public final int kind;

    public MainBackPressedCallback(Object target, boolean enabled, int kind) {
        super(enabled);
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void handleOnBackPressed() {
        MainActivity activity = (MainActivity) this.target;
        FragmentManager manager = activity.fragmentManager;
        if (manager.getBackStackEntryCount() > 0) {
            android.app.Fragment shown = manager.manager.findFragmentById(R.id.mainActivityRelativeLayoutContainer);
            if (shown instanceof NoItemFragment) {
                manager.manager.beginTransaction().remove(shown).commit();
            }
            manager.enqueueAction(new PopBackStackState(manager, -1, 0), false);
        } else {
            activity.finish();
        }
    }
}
