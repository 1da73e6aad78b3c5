package com.garlefen.blogingo.app;

import android.app.Application;

import toolbox.JsonObjectRequest;
import volley.RequestQueue;

/**
 * The application: it owns the request queue and keeps what the splash screen loaded (the settings,
 * the ad settings and the signed-in user) for every screen to read.
 */
public class AppController extends Application {

    public static AppController instance;

    public RequestQueue requestQueue;

    public String userId, userEmail, userFirstName, userLastName, userMobile, userImage, userCreatedAt;
    public String bannerAdUnitId, bannerAdStatus, interstitialAdUnitId, interstitialAdStatus;
    public String appName, appDescription, contactEmail, websiteUrl, languageChangeEnabled, showAds;
    public String termsContent, privacyPolicyContent, aboutUsContent, advertisementContent;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        requestQueue = new RequestQueue();
    }

    public static synchronized AppController getInstance() {
        return instance;
    }

    public void addToRequestQueue(JsonObjectRequest request) {
        requestQueue.add(request);
    }
}
