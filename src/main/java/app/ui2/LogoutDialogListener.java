package app.ui2;

import android.content.DialogInterface;

/**
 * Index 0 is the "No" button. Any other index logs out.
 */
public final class LogoutDialogListener implements DialogInterface.OnClickListener {
    public final int onClickIndex;

    public final AccountMenuClickListener listener;

    public LogoutDialogListener(AccountMenuClickListener fragment, int onClickIndex) {
        this.onClickIndex = onClickIndex;
        this.listener = fragment;
    }


    @Override
    public final void onClick(DialogInterface dialog, int i) {
        switch (this.onClickIndex) {
            case 0:
                // negative button: nothing to do
                break;
            default:
                // wipe the stored user data and quit the app
                AccountMenuClickListener listener = this.listener;
                // commit() writes synchronously, so the cleared preferences reach disk before
                // System.exit ends the process. An apply() write could be lost.
                listener.fragment.userPrefs.edit().clear().commit();
                listener.fragment.requireActivity().finishAffinity();
                System.exit(0);
        }

    }
}
