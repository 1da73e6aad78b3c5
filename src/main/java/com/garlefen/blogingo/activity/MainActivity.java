/*
 * Hosts the main screen: a bottom navigation bar, one set of fragments, an optional interstitial
 * ad and OneSignal push setup. onCreate loads the ad only when an ad unit id is configured and
 * starts OneSignal. It then applies the chosen language and titles navigation items 0 to 4. Last,
 * it attaches a CallbackDispatcher given this activity as the selection listener and selects the
 * home item. Activity results go on to every fragment the fragment manager holds, and back presses
 * go to one MainBackPressedCallback.
 */
package com.garlefen.blogingo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.MainBackPressedCallback;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;

import app.ui.CallbackDispatcher;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.onesignal.OneSignal;
import com.garlefen.blogingo.R;
import com.garlefen.blogingo.app.AppController;

import config.ApiUrls;

import com.google.android.gms.ads.AdRequest;

import app.ui2.AccountFragment;
import app.ui2.CategoryFragment;
import app.ui2.HomeFragment;
import app.ui2.LoginFragment;
import app.ui2.PageFragment;
import app.ui2.SettingsFragment;

import app.base.ToolbarActivity;

import java.util.List;
import java.util.Locale;

import app.splash.InterstitialLoadCallback;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public class MainActivity extends ToolbarActivity {

    /**
     * The fields below are final and set when the activity object is built, so each fragment is
     * created once and the same instances are kept for the activity's lifetime.
     */
    public final FragmentManager fragmentManager = getSupportFragmentManager();
    public Fragment currentFragment;
    
    public final HomeFragment homeFragment = new HomeFragment();
    public final CategoryFragment categoriesFragment = new CategoryFragment();
    public final AccountFragment accountFragment = new AccountFragment();
    public final LoginFragment pagesFragment = new LoginFragment();
    public final PageFragment settingsFragment = new PageFragment();
    public final SettingsFragment loginFragment = new SettingsFragment();
    public String currentTag;
    public BottomNavigationView bottomNavigation;

    public InterstitialAd interstitialAd;

  

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every fragment gets every result, whether or not it started the request, so each
        // fragment must check the request code itself.
        for (Fragment fragment : (List<Fragment>) getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        
        // Load the interstitial ad when an ad unit id is configured
        if (((AppController) getApplication()).interstitialAdUnitId != null) {
            AdRequest.Builder requestBuilder = new AdRequest.Builder(4);
            AdRequest params = new AdRequest(requestBuilder);

            // Loading runs in the background; the loaded ad is reported to an
            // InterstitialLoadCallback given this activity, and this method does not set
            // interstitialAd itself.
            InterstitialAd.load(
                    this,
                    ((AppController) getApplication()).interstitialAdUnitId,
                    params,
                    new InterstitialLoadCallback(this));
        }

        // Initialize OneSignal
        OneSignal.logCatLevel = OneSignal.LOG_LEVEL.VERBOSE;
        // Verbose SDK logging goes to Logcat while on-screen log alerts stay off; both levels are
        // set before initWithContext runs.
        OneSignal.visualLogLevel = OneSignal.LOG_LEVEL.NONE;
        OneSignal.initWithContext(this);
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");
        Log.d("MyTag","OneSignal Initialize Complete.");

        // The language is applied before the getString calls below, so the navigation titles come
        // out in the chosen language.
        ApiUrls.setLocale(this,
                SplashActivity.languageCode != null ? new Locale(SplashActivity.languageCode) : new Locale(ApiUrls.defaultLanguage));

        bottomNavigation = findViewById(R.id.bottomNavigationView);
        
        // Titles are set by position, so the menu has to keep home, categories, account, pages and
        // settings at indexes 0 to 4.
        bottomNavigation.getMenu().getItem(0).setTitle(getString(R.string.nav_home));
        bottomNavigation.getMenu().getItem(1).setTitle(getString(R.string.nav_categories));
        bottomNavigation.getMenu().getItem(2).setTitle(getString(R.string.nav_account));
        bottomNavigation.getMenu().getItem(3).setTitle(getString(R.string.nav_pages));
        bottomNavigation.getMenu().getItem(4).setTitle(getString(R.string.nav_settings));

        // Item 2 is either account or login: with a stored user id it shows the account title and
        // icon, otherwise the login title and a lock icon, replacing the title set just above.
        if (((AppController) getApplication()).userId != null){
            bottomNavigation.getMenu().getItem(2).setTitle(getResources().getString(R.string.nav_account));
            bottomNavigation.getMenu().getItem(2).setIcon(R.drawable.ic_account);
        }else {
            bottomNavigation.getMenu().getItem(2).setTitle(getResources().getString(R.string.nav_login));
            bottomNavigation.getMenu().getItem(2).setIcon(R.drawable.ic_lock);
        }
        
        
        // The listener is attached before the home item is selected, so that selection goes
        // through the listener just as a tap would.
        bottomNavigation.setOnItemSelectedListener(new CallbackDispatcher(8,this));
        bottomNavigation.setSelectedItemId(R.id.navigation_home);

        // One callback, registered once, takes every back press.
        final androidx.activity.OnBackPressedDispatcher onBackPressedDispatcher = getOnBackPressedDispatcher();
        // The callback is created enabled, so it takes back presses from the start instead of the
        // default behaviour of finishing the activity.
        final MainBackPressedCallback callback = new MainBackPressedCallback(this, true, 1);
        onBackPressedDispatcher.addCallback(callback);
    }
}
