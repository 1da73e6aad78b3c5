// Stand-in for AppCompat's AlertController.AlertParams: the single-choice list of a dialog.
package alert;

import android.content.DialogInterface;

public class DialogParams {

    public CharSequence[] items;
    public DialogInterface.OnClickListener itemClickListener;
    public int checkedItem = -1;
    public boolean singleChoice;
}
