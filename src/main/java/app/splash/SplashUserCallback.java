/*
 * Serves as both the success and the error listener for the user profile request on the splash
 * screen. A successful response has its first data.user entry copied field by field into the
 * AppController application object. Any failure, whether network or JSON, hides the loading view,
 * shows a network-error toast and reveals the retry view with a click listener built from this
 * callback and an index. That index is 8 or 12 for network errors, depending on variant, and 10
 * for parse errors; variant affects nothing else.
 */
package app.splash;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.garlefen.blogingo.R;
import com.garlefen.blogingo.activity.SplashActivity;
import com.garlefen.blogingo.app.AppController;

import g.IndexedClickListener;

import volley.ErrorListener;
import volley.Listener;
import volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public final class SplashUserCallback implements ErrorListener,
                                                  Listener {
    public final int variant;
    public final SplashActivity activity;

    public SplashUserCallback(SplashActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    /**
     * User API request error.
     */
    @Override
    public final void onErrorResponse(VolleyError error) {
        // Variant 0 and every other value run the same steps; only the index given to the retry
        // listener differs, 8 versus 12.
        switch (this.variant) {
            case 0:
                SplashActivity splashActivity = this.activity;
                splashActivity.loadingView.setVisibility(View.GONE);

                Toast.makeText(splashActivity.getApplicationContext(), splashActivity.getString(R.string.txt_network_connection_error), Toast.LENGTH_LONG).show();
                splashActivity.retryView.setVisibility(View.VISIBLE);
                splashActivity.retryView.setOnClickListener(new IndexedClickListener(8,this));

                Log.d("MyTag", "Volley Error 1: " + error);
                com.google.android.material.datepicker.VolleyErrorLogger.log(error, new StringBuilder("Volley Error 2: "), "MyTag");
                break;
            default:
                SplashActivity splashActivity1 = this.activity;
                splashActivity1.loadingView.setVisibility(View.GONE);

                Toast.makeText(splashActivity1.getApplicationContext(), splashActivity1.getString(R.string.txt_network_connection_error), Toast.LENGTH_LONG).show();
                splashActivity1.retryView.setVisibility(View.VISIBLE);
                splashActivity1.retryView.setOnClickListener(new IndexedClickListener(12,this));

                Log.d("MyTag", "Volley Error 1: " + error);
                com.google.android.material.datepicker.VolleyErrorLogger.log(error, new StringBuilder("Volley Error 2: "), "MyTag");
                break;
        }
    }

    /**
     * User parameters store in the related global variables.
     */
    @Override
    public final void onResponse(Object object) {
        JSONObject response = (JSONObject) object;
        SplashActivity splashActivity = this.activity;
        try {
            // Missing data or user keys, or an empty user array, throw here and jump to the catch
            // with no field written. A key missing further down leaves the earlier fields updated
            // and the later ones holding their previous values.
            JSONObject userJson = response
                    .getJSONObject("data")
                    .getJSONArray("user")
                    .getJSONObject(0);

            ((AppController) splashActivity.getApplication()).userId = userJson.getString("id");
            ((AppController) splashActivity.getApplication()).userEmail = userJson.getString("email");
            ((AppController) splashActivity.getApplication()).userFirstName = userJson.getString("first_name");
            ((AppController) splashActivity.getApplication()).userLastName = userJson.getString("last_name");
            ((AppController) splashActivity.getApplication()).userMobile = userJson.getString("mobile");
            ((AppController) splashActivity.getApplication()).userImage = userJson.getString("image");

            // These values are read but not kept
            userJson.getString("onesignal_player_id");
            userJson.getString("role_id");
            userJson.getString("status_id");
            userJson.getString("last_login");
            ((AppController) splashActivity.getApplication()).userCreatedAt = userJson.getString("created_at");
        } catch (JSONException e) {
            e.printStackTrace();
            // Unlike the AdMob callback, a parse failure here runs the same UI steps as a network
            // error, so the retry view becomes available.
            splashActivity.loadingView.setVisibility(View.GONE);
            Toast.makeText(splashActivity.getApplicationContext(), splashActivity.getString(R.string.txt_network_connection_error), Toast.LENGTH_LONG).show();
            splashActivity.retryView.setVisibility(View.VISIBLE);
            // Index 10 keeps the parse-failure retry apart from the 8 and 12 used by
            // onErrorResponse.
            splashActivity.retryView.setOnClickListener(new IndexedClickListener(10,this));
            Log.d("MyTag", "Volley Catch Error: " + e);
            Log.d("MyTag", "Volley Catch Error: " + response);
        }
    }
}
