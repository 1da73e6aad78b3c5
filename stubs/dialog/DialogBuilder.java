// Stand-in for AppCompat's AlertDialog.Builder under a second name; all of it is in AlertDialogBuilder.
package dialog;

import android.content.Context;

public class DialogBuilder extends AlertDialogBuilder {

    public DialogBuilder(Context context) {
        super(context);
    }
}
