/*
 * Turns a tap on an account menu view into the action chosen by the index fixed at construction.
 * Indexes 0 to 3 replace the main container with an editing or password screen and push that
 * change onto the back stack. Index 4 opens a delete-account confirmation, and any other index
 * opens a logout confirmation. The buttons of each dialog get a listener that holds this object,
 * so they can reach the fragment.
 */
package app.ui2;

import android.view.View;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.garlefen.blogingo.R;

import dialog.AlertDialogBuilder;

public final class AccountMenuClickListener implements View.OnClickListener {
    /**
     * AccountFragment passes 0 to 5. Every value outside 0 to 4 falls through to the logout
     * branch.
     */
    public final int onClickIndex;

    public final AccountFragment fragment;

    public AccountMenuClickListener(AccountFragment fragment, int onClickIndex) {
        this.onClickIndex = onClickIndex;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.onClickIndex) {
            case 0: {
                Fragment screen = new EditProfileImageFragment();
                // The parent manager hosts AccountFragment, so the new screen takes its place in
                // the shared container.
                FragmentManager fragmentManager = this.fragment.getParentFragmentManager();

                BackStackRecord transaction = new BackStackRecord(fragmentManager);
                // This lets the manager reorder and merge the operations within the transaction.
                transaction.setReorderingAllowed(true);
                // OP_REPLACE removes the fragments in the container and adds the new one.
                // addToBackStack then lets Back restore the account screen.
                transaction.doAddOp(R.id.mainActivityRelativeLayoutContainer, screen, null, BackStackRecord.OP_REPLACE);
                transaction.addToBackStack(null);
                // commitInternal(false) is the path commit() takes. The transaction is scheduled
                // on the main thread and may not lose state, so it throws if called after the
                // activity saved its state.
                transaction.commitInternal(false);
                break;
            }
            case 1: {
                Fragment screen = new EditProfileInformationFragment();
                FragmentManager fragmentManager = this.fragment.getParentFragmentManager();

                BackStackRecord transaction = new BackStackRecord(fragmentManager);
                transaction.setReorderingAllowed(true);
                transaction.doAddOp(R.id.mainActivityRelativeLayoutContainer, screen, null, BackStackRecord.OP_REPLACE);
                transaction.addToBackStack(null);
                transaction.commitInternal(false);
                break;
            }
            case 2: {
                Fragment screen = new EditProfileImageFragment();
                FragmentManager fragmentManager = this.fragment.getParentFragmentManager();

                BackStackRecord transaction = new BackStackRecord(fragmentManager);
                transaction.setReorderingAllowed(true);
                transaction.doAddOp(R.id.mainActivityRelativeLayoutContainer, screen, null, BackStackRecord.OP_REPLACE);
                transaction.addToBackStack(null);
                transaction.commitInternal(false);
                break;
            }
            case 3: {
                Fragment screen = new ChangePasswordFragment();
                FragmentManager fragmentManager = this.fragment.getParentFragmentManager();

                BackStackRecord transaction = new BackStackRecord(fragmentManager);
                transaction.setReorderingAllowed(true);
                transaction.doAddOp(R.id.mainActivityRelativeLayoutContainer, screen, null, BackStackRecord.OP_REPLACE);
                transaction.addToBackStack(null);
                transaction.commitInternal(false);
                break;
            }
            case 4: {
                AlertDialogBuilder alertDialog = new AlertDialogBuilder(this.fragment.requireActivity());

                alertDialog.setTitle(R.string.txt_delete_my_account);
                alertDialog.setMessage(R.string.txt_are_sure_to_delete_your_account);
                // The positive button gets index 1 and the negative button index 0.
                // DeleteAccountDialogListener acts only on a non-zero index.
                alertDialog.setPositiveButton(R.string.txt_delete, new DeleteAccountDialogListener(this, 1));
                alertDialog.setNegativeButton(R.string.txt_no, new DeleteAccountDialogListener(this, 0));
                alertDialog.show();
                break;
            }
            default: {
                AlertDialogBuilder alertDialog = new AlertDialogBuilder(this.fragment.requireActivity());

                alertDialog.setTitle(R.string.txt_logout);
                alertDialog.setMessage(R.string.txt_are_sure_to_logout_from_your_account);
                // The same index scheme applies here: only the positive button (1) clears the
                // preferences and ends the process.
                alertDialog.setPositiveButton(R.string.txt_yes, new LogoutDialogListener(this, 1));
                alertDialog.setNegativeButton(R.string.txt_no, new LogoutDialogListener(this, 0));
                alertDialog.show();
                break;
            }
        }
    }
}
