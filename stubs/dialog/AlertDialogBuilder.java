// Stand-in for AppCompat's AlertDialog.Builder, handing on to the framework's AlertDialog.Builder.
package dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import alert.DialogParams;

public class AlertDialogBuilder {

    public final AlertDialog.Builder builder;
    public Object params;

    public AlertDialogBuilder(Context context) {
        this.builder = new AlertDialog.Builder(context);
    }

    /**
     * These setters return nothing, unlike AppCompat's Builder, whose setters return the builder
     * so that calls can be chained.
     */
    public void setTitle(int titleId) {
        builder.setTitle(titleId);
    }

    public void setMessage(int messageId) {
        builder.setMessage(messageId);
    }

    public void setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(textId, listener);
    }

    public void setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(textId, listener);
    }

    /** Starts the list parameters that the caller fills in before show(). */
    public void setup() {
        params = new DialogParams();
    }

    public AlertDialog show() {
        if (params != null && ((DialogParams) params).singleChoice) {
            DialogParams list = (DialogParams) params;
            builder.setSingleChoiceItems(list.items, list.checkedItem, list.itemClickListener);
        }
        return builder.show();
    }
}
