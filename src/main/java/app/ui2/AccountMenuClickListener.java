package app.ui2;

import android.view.View;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.garlefen.blogingo.R;

import dialog.AlertDialogBuilder;

/**
 * One instance per account menu entry. onClickIndex picks the action, matching the indices set in
 * AccountFragment: 0 profile image, 1 edit information, 2 edit image, 3 change password, 4 delete
 * account, 5 logout.
 */
public final class AccountMenuClickListener implements View.OnClickListener {
    public final int onClickIndex;

    public final AccountFragment fragment;

    public AccountMenuClickListener(AccountFragment favoriteButtonClickListener, int buttonIndex) {
        this.onClickIndex = buttonIndex;
        this.fragment = favoriteButtonClickListener;
    }

    @Override
    public final void onClick(View view) {
        // Cases 0 and 2 open the same screen, so tapping the photo and tapping the edit-image row
        // behave the same.
        switch (this.onClickIndex) {
            case 0:
                Fragment fragment = new EditProfileImageFragment();
                FragmentManager transaction = this.fragment.getParentFragmentManager();

                // Each branch builds its own transaction into mainActivityRelativeLayoutContainer.
                // commitInternal(false) acts like commit(), so it throws if run after the activity
                // state has been saved.
                BackStackRecord transaction1 = new BackStackRecord(transaction);
                transaction1.setReorderingAllowed(true);
                transaction1.doAddOp(R.id.mainActivityRelativeLayoutContainer, fragment, null, BackStackRecord.OP_REPLACE);
                transaction1.addToBackStack(null);
                transaction1.commitInternal(false);
                break;
            case 1:
                Fragment fragment4 = new EditProfileInformationFragment();
                FragmentManager transaction4 = this.fragment.getParentFragmentManager();

                BackStackRecord transaction5 = new BackStackRecord(transaction4);
                transaction5.setReorderingAllowed(true);
                transaction5.doAddOp(R.id.mainActivityRelativeLayoutContainer, fragment4, null, BackStackRecord.OP_REPLACE);
                transaction5.addToBackStack(null);
                transaction5.commitInternal(false);
                break;
            case 2:
                Fragment fragment1 = new EditProfileImageFragment();
                FragmentManager transaction2 = this.fragment.getParentFragmentManager();

                BackStackRecord transaction3 = new BackStackRecord(transaction2);
                transaction3.setReorderingAllowed(true);
                transaction3.doAddOp(R.id.mainActivityRelativeLayoutContainer, fragment1, null, BackStackRecord.OP_REPLACE);
                transaction3.addToBackStack(null);
                transaction3.commitInternal(false);
                break;
            case 3:
                Fragment fragment2 = new ChangePasswordFragment();
                FragmentManager transaction6 = this.fragment.getParentFragmentManager();

                BackStackRecord transaction7 = new BackStackRecord(transaction6);
                transaction7.setReorderingAllowed(true);
                transaction7.doAddOp(R.id.mainActivityRelativeLayoutContainer, fragment2, null, BackStackRecord.OP_REPLACE);
                transaction7.addToBackStack(null);
                transaction7.commitInternal(false);
                break;
            case 4:
                // Delete and logout only run after confirmation. The listener index is 1 for the
                // confirming button and 0 for "No".
                AlertDialogBuilder aleartDialog = new AlertDialogBuilder(this.fragment.requireActivity());

                aleartDialog.setTitle(R.string.txt_delete_my_account);
                aleartDialog.setMessage(R.string.txt_are_sure_to_delete_your_account);
                aleartDialog.setPositiveButton(R.string.txt_delete, new DeleteAccountDialogListener(this, 1));
                aleartDialog.setNegativeButton(R.string.txt_no, new DeleteAccountDialogListener(this, 0));
                aleartDialog.show();
                break;
            // Index 5 and any index not listed above end up here, so an unknown index asks to log
            // out.
            default:
                AlertDialogBuilder aleartDialog2 = new AlertDialogBuilder(this.fragment.requireActivity());

                aleartDialog2.setTitle(R.string.txt_logout);
                aleartDialog2.setMessage(R.string.txt_are_sure_to_logout_from_your_account);
                aleartDialog2.setPositiveButton(R.string.txt_yes, new LogoutDialogListener(this, 1));
                aleartDialog2.setNegativeButton(R.string.txt_no, new LogoutDialogListener(this, 0));
                aleartDialog2.show();
                break;
        }
    }
}
