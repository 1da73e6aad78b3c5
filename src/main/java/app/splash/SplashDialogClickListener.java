/*
 * Handles a button press in a dialog tied to a SplashResponseListener, choosing the action by the
 * variant fixed at construction. Variant 0 closes the splash activity, 2 calls its proceed method,
 * and 1 or any other value opens the activity's externalUrl in a viewing app and then finishes the
 * activity.
 */
package app.splash;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public final class SplashDialogClickListener implements DialogInterface.OnClickListener {
    public final int variant;
    public final SplashResponseListener owner;

    public SplashDialogClickListener(SplashResponseListener owner, int variant) {
        this.variant = variant;
        this.owner = owner;
    }

    /**
     * Handle dialogue box click, depending on the execution context.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.variant) {
            case 0:
                SplashResponseListener splashResponseListener = this.owner;
                splashResponseListener.activity.finish();

                break;
            case 1:
                SplashResponseListener splashResponseListener1 = this.owner;
                // The URL is read from the activity when the button is pressed, not when the
                // dialog was built.
                splashResponseListener1.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(splashResponseListener1.activity.externalUrl)));
                splashResponseListener1.activity.finish();

                break;
            case 2:
                this.owner.activity.proceed();
                break;
            default:
                SplashResponseListener splashResponseListener3 = this.owner;
                splashResponseListener3.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(splashResponseListener3.activity.externalUrl)));
                splashResponseListener3.activity.finish();
                break;
        }
    }
}
