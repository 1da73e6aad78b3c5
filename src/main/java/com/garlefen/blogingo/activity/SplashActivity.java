package com.garlefen.blogingo.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import app.splash.SplashAdMobCallback;
import app.splash.SplashResponseListener;
import app.splash.SplashUserCallback;

import com.garlefen.blogingo.R;
import com.garlefen.blogingo.app.AppController;

import config.ApiUrls;

import app.base.ToolbarActivity;

import java.util.Locale;

import toolbox.JsonObjectRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The launcher. It applies the saved language, then asks the back end for the signed-in user (when
 * one is saved), the ad settings and the app settings, in that order; the settings reply, which
 * comes last, moves on to the main screen.
 */
public class SplashActivity extends ToolbarActivity {

    // The chosen language, read by every screen: its code, the locale sent in requests, the locale
    // marked in the language list and the text direction of the HTML pages.
    public static String languageCode, locale, currentLocale, textDirection;

    public View loadingView, retryView;
    public String externalUrl;

    public int attempt;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        SharedPreferences preferences = getSharedPreferences("USER_SHARED", MODE_PRIVATE);
        languageCode = preferences.getString("locale", ApiUrls.defaultLanguage);
        locale = languageCode;
        currentLocale = languageCode;
        textDirection = preferences.getString("direction", "ltr");
        ApiUrls.setLocale(this, new Locale(languageCode));

        loadingView = findViewById(R.id.progressBarSplash);
        retryView = findViewById(R.id.btn_retry_splash);
        loadData();
    }

    /**
     * Sends the start-up requests; a retry sends them again. The queue answers in the order the
     * requests were sent.
     */
    public final void loadData() {
        loadingView.setVisibility(View.VISIBLE);
        retryView.setVisibility(View.GONE);
        AppController appController = (AppController) getApplication();

        String userId = getSharedPreferences("USER_SHARED", MODE_PRIVATE).getString("user_id", null);
        if (userId != null) {
            SplashUserCallback userCallback = new SplashUserCallback(this, attempt);
            appController.addToRequestQueue(new JsonObjectRequest(ApiUrls.userUrl, parameters("id", userId), userCallback, userCallback));
        }

        SplashAdMobCallback adMobCallback = new SplashAdMobCallback(this);
        appController.addToRequestQueue(new JsonObjectRequest(ApiUrls.adMobUrl, parameters(null, null), adMobCallback, adMobCallback));
        appController.addToRequestQueue(new JsonObjectRequest(ApiUrls.settingsUrl, parameters("locale", locale),
                new SplashResponseListener(this), adMobCallback));
        attempt++;
    }

    public static JSONObject parameters(String key, String value) {
        JSONObject parameters = new JSONObject();
        try {
            parameters.put("api_id", "1");
            parameters.put("api_key", "YOUR_API_KEY");
            if (key != null) {
                parameters.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return parameters;
    }

    public final void proceed() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
