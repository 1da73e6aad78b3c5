// Stand-in for AndroidX's fragment transaction, handing on to the framework's FragmentTransaction.
package androidx.fragment.app;

import android.app.FragmentTransaction;

public class BackStackRecord {

    public static final int OP_REPLACE = 2;

    public final FragmentTransaction transaction;

    public BackStackRecord(FragmentManager manager) {
        this.transaction = manager.manager.beginTransaction();
    }

    /** Lets the framework reorder this transaction's operations. */
    public void setReorderingAllowed(boolean reorderingAllowed) {
        transaction.setReorderingAllowed(reorderingAllowed);
    }

    /** Puts this transaction on the back stack, so that a back press undoes it. */
    public void addToBackStack(String name) {
        transaction.addToBackStack(name);
    }

    public void doAddOp(int containerId, Fragment fragment, String tag, int op) {
        if (op == OP_REPLACE) {
            transaction.replace(containerId, fragment, tag);
        } else {
            transaction.add(containerId, fragment, tag);
        }
    }

    public int commitInternal(boolean allowStateLoss) {
        return allowStateLoss ? transaction.commitAllowingStateLoss() : transaction.commit();
    }
}
