package app.ui2;

import android.content.DialogInterface;

/**
 * Index 0 is the "No" button. Any other index logs out.
 */
public final class LogoutDialogListener implements DialogInterface.OnClickListener {
    public final int onClickIndex;

    public final AccountMenuClickListener listener;

    public LogoutDialogListener(AccountMenuClickListener listener, int onClickIndex) {
        this.onClickIndex = onClickIndex;
        this.listener = listener;
    }


    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.onClickIndex) {
            case 0:
                // negative button: nothing to do
                break;
            default:
                // wipe the stored user data and quit the app
                // commit() writes synchronously, so the cleared preferences reach disk before
                // System.exit ends the process. An apply() write could be lost.
                this.listener.fragment.userPrefs.edit().clear().commit();
                this.listener.fragment.requireActivity().finishAffinity();
                System.exit(0);
        }

    }
}
