/*
 * Parses the settings object from the splash reply into AppController and the activity, then acts
 * on app_status. A parse failure is handed to SplashAdMobCallback as a VolleyError, so it follows
 * the same path as a network failure. "maintenance" shows a dialog with only a close button, and
 * "update" one with update and continue buttons. Any other status continues to the main screen.
 */
package app.splash;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;

import com.garlefen.blogingo.R;
import com.garlefen.blogingo.activity.SplashActivity;
import com.garlefen.blogingo.app.AppController;

import volley.Listener;
import volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the app settings (data.settings[0]) in AppController, then moves on: to the main screen, or,
 * when the app status calls for it, to the dialog whose buttons SplashDialogClickListener handles.
 */
public final class SplashResponseListener implements Listener {
    public final SplashActivity activity;

    public SplashResponseListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object object) {
        JSONObject response = (JSONObject) object;
        // The application object must be an AppController for the settings to be kept.
        AppController appController = (AppController) activity.getApplication();
        String status, message;
        try {
            JSONObject settings = response.getJSONObject("data").getJSONArray("settings").getJSONObject(0);
            appController.appName = settings.getString("app_name");
            appController.appDescription = settings.getString("app_description");
            appController.contactEmail = settings.getString("contact_email");
            appController.websiteUrl = settings.getString("website_url");
            appController.termsContent = settings.getString("terms");
            appController.privacyPolicyContent = settings.getString("privacy_policy");
            appController.aboutUsContent = settings.getString("about_us");
            appController.advertisementContent = settings.getString("advertisement");
            // These flags are kept as the strings the server sent, not parsed into booleans.
            appController.languageChangeEnabled = settings.getString("language_change_enabled");
            appController.showAds = settings.getString("show_ads");
            // The external URL is kept on the activity rather than in AppController.
            activity.externalUrl = settings.getString("external_url");
            status = settings.getString("app_status");
            message = settings.getString("app_status_message");
        } catch (JSONException e) {
            Log.d("MyTag", "Volley Catch Error: " + e);
            // Wrapping the JSONException in a VolleyError lets the failure path be reused without
            // a network error.
            new SplashAdMobCallback(activity).onErrorResponse(new VolleyError(e));
            return;
        }

        // An earlier start-up request failed and its retry button is up: the retry starts again.
        if (activity.retryView.getVisibility() == View.VISIBLE) {
            return;
        }
        if (status.equals("maintenance")) {
            // The dialog cannot be cancelled, so the user must tap its button;
            // SplashDialogClickListener action 0 handles close.
            new AlertDialog.Builder(activity).setTitle(R.string.app_name).setMessage(message).setCancelable(false)
                    .setPositiveButton(R.string.txt_close, new SplashDialogClickListener(this, 0)).show();
        } else if (status.equals("update")) {
            // Action 1 handles update and action 2 continue, each given this listener.
            new AlertDialog.Builder(activity).setTitle(R.string.app_name).setMessage(message).setCancelable(false)
                    .setPositiveButton(R.string.txt_update, new SplashDialogClickListener(this, 1))
                    .setNegativeButton(R.string.txt_continue, new SplashDialogClickListener(this, 2)).show();
        } else {
            activity.proceed();
        }
    }
}
