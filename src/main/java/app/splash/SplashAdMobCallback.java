/*
 * Handles the result of the AdMob settings request made from the splash screen, with one instance
 * serving as both the success and the error listener. On success it takes the first entry of
 * data.adMob and copies the banner and interstitial unit IDs and statuses into fields of the
 * AppController application object. On a network error it hides the loading view, shows a toast
 * and reveals the retry view.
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

public final class SplashAdMobCallback implements Listener,
                                                  ErrorListener {
    public final SplashActivity activity;

    public SplashAdMobCallback(SplashActivity activity) {
        this.activity = activity;
    }

    /**
     * AdMob API request error.
     */
    @Override
    public final void onErrorResponse(VolleyError error) {
        SplashActivity splashActivity = this.activity;
        splashActivity.loadingView.setVisibility(View.GONE);

        Toast.makeText(splashActivity.getApplicationContext(), splashActivity.getString(R.string.txt_network_connection_error), Toast.LENGTH_LONG).show();
        splashActivity.retryView.setVisibility(View.VISIBLE);
        // The retry listener gets this callback and index 11, while the user callback passes 8, 10
        // or 12 for its own retry paths.
        splashActivity.retryView.setOnClickListener(new IndexedClickListener(11,this));

        Log.d("MyTag", "Volley Error 1: " + error);
        com.google.android.material.datepicker.VolleyErrorLogger.log(error, new StringBuilder("Volley Error 2: "), "MyTag");
    }

    /**
     * AdMob parameters store in the related global variables.
     */
    @Override
    public final void onResponse(Object object) {
        JSONObject response = (JSONObject) object;
        SplashActivity splashActivity = this.activity;
        try {
            // Missing data or adMob keys, or an empty adMob array, throw JSONException before
            // anything is stored; a key missing further down leaves the fields already assigned
            // updated and the rest unchanged.
            JSONObject adMobJson = response
                    .getJSONObject("data")
                    .getJSONArray("adMob")
                    .getJSONObject(0);

            // Some of these values are read but not kept
            adMobJson.getString("application_id");
            adMobJson.getString("app_open_ad_unit_id");
            adMobJson.getString("app_open_ad_status");
            ((AppController) splashActivity.getApplication()).bannerAdUnitId = adMobJson.getString("banner_ad_unit_id");
            adMobJson.getString("banner_ad_size");
            ((AppController) splashActivity.getApplication()).bannerAdStatus = adMobJson.getString("banner_ad_status");
            ((AppController) splashActivity.getApplication()).bannerAdStatus = adMobJson.getString("banner_ad_status");
            ((AppController) splashActivity.getApplication()).interstitialAdUnitId = adMobJson.getString("interstitial_ad_unit_id");
            adMobJson.getString("interstitial_ad_clicks");
            ((AppController) splashActivity.getApplication()).interstitialAdStatus = adMobJson.getString("interstitial_ad_status");
        } catch (JSONException e) {
            // A parse failure is only logged with the raw response, and unlike the user callback
            // no retry view is shown.
            e.printStackTrace();
            Log.d("MyTag", "Volley Catch Error: " + e);
            Log.d("MyTag", "Volley Catch Error: " + response);
        }
    }
}
