/*
 * Robolectric tests of the app's start-up and main screen, run against a local BlogServer on PORT.
 * SplashActivity loads settings and the saved user, then either finishes and starts MainActivity,
 * or shows a retry view or a status dialog. The helpers need a fixed order: splash() builds the
 * splash, waitUntil(splash::isFinishing) lets its requests complete, then next(splash) opens
 * MainActivity from the intent the splash started. Tests that stop the server start a new one on
 * the same PORT, and one test clears the splash's static locale fields, which outlive the
 * activity.
 */
package com.garlefen.blogingo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import app.ui2.AccountFragment;
import app.ui2.CategoryFragment;
import app.ui2.HomeFragment;
import app.ui2.LoginFragment;
import app.ui2.NoItemFragment;
import app.ui2.PageFragment;
import app.ui2.SettingsFragment;
import app.ui2.StaticPageFragment;
import app.ui2.SubCategoryFragment;

import backend.BlogServer;

import com.garlefen.blogingo.activity.MainActivity;
import com.garlefen.blogingo.activity.SplashActivity;
import com.garlefen.blogingo.app.AppController;
import com.onesignal.OneSignal;

import config.ApiUrls;

import java.net.URI;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends AppTest {

    /**
     * Taken from the app's own base URL, so a server restarted with BlogServer.start(PORT) answers
     * at the address the app already calls.
     */
    static final int PORT = URI.create(ApiUrls.BASE_URL).getPort();

    static SplashActivity splash() {
        // setup() runs create, start and resume, so the splash's start-up requests are already
        // sent when the test begins to wait.
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    static MainActivity next(SplashActivity splash) {
        // Launching MainActivity with this same intent passes along whatever the splash put in it;
        // if the splash started nothing, the intent is null and the next line throws.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /**
     * Arguments alternate key, value: ("user_id", "1") writes one entry, and an odd count throws
     * on the missing value.
     */
    static void savePrefs(String... keysAndValues) {
        android.content.SharedPreferences.Editor editor = RuntimeEnvironment.getApplication()
                .getSharedPreferences("USER_SHARED", Context.MODE_PRIVATE).edit();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            editor.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        // commit() writes synchronously, so a splash built right after this call already reads the
        // new values.
        editor.commit();
    }

    @Test
    public void launcherOpensTheMainScreenWithHome() {
        SplashActivity splash = splash();
        // The AppController fields below are filled by the start-up responses, so they are checked
        // only once the splash has finished.
        waitUntil(splash::isFinishing);
        AppController app = AppController.getInstance();
        assertEquals("en", SplashActivity.locale);
        assertEquals("Blog Reader", app.appName);
        assertEquals("contact@example.com", app.contactEmail);
        assertEquals("<h3>About us</h3><p>A small team writing about gadgets and trips.</p>", app.aboutUsContent);
        assertEquals("1", app.showAds);
        assertEquals("ca-app-pub-0000000000000000/1000000003", app.interstitialAdUnitId);
        // No user_id was saved, so no user is loaded.
        assertNull(app.userId);

        MainActivity main = next(splash);
        HomeFragment home = shown(main, HomeFragment.class);
        waitUntil(() -> !home.postItems.isEmpty() && !home.categoryItems.isEmpty());
        assertTrue(home.postRecyclerView.getChildCount() > 0);
        // The third tab reads "Login" when no user is signed in; the next test expects "Account"
        // once a known user is loaded.
        assertEquals("Login", main.bottomNavigation.getMenu().getItem(2).getTitle().toString());
        // the interstitial's "no fill" reached its callback, and OneSignal kept its app id
        assertTrue(ShadowLog.getLogsForTag("MyTag").stream().anyMatch(l -> l.msg.equals("Interstitial ad failed to load: 3")));
        assertEquals("YOUR_ONESIGNAL_APP_ID", OneSignal.appId);
        assertFalse(main.isFinishing());
    }

    @Test
    public void savedLanguageAndUserAreAppliedAndRefusedUserOffersRetry() {
        // Saved before the splash is built so that its create step reads them; user 99 gets a
        // refusal, as the retry view and the toast below show.
        savePrefs("locale", "ar", "direction", "rtl", "user_id", "99");
        SplashActivity splash = splash();
        assertEquals("ar", SplashActivity.languageCode);
        assertEquals("ar", SplashActivity.currentLocale);
        assertEquals("rtl", SplashActivity.textDirection);
        // Waiting for appName as well shows that the settings still arrived although the user
        // request was refused.
        waitUntil(() -> visible(splash.retryView) && AppController.getInstance().appName != null);
        assertEquals("Network connection error.", ShadowToast.getTextOfLatestToast());
        assertFalse(splash.isFinishing());

        // Retry reads the saved user id again: after this change, user 1's email is loaded.
        savePrefs("user_id", "1");
        splash.retryView.performClick();
        // The retry view hides as soon as it is tapped, before any response comes back.
        assertFalse(visible(splash.retryView));
        waitUntil(splash::isFinishing);
        assertEquals("reader@example.com", AppController.getInstance().userEmail);
        MainActivity main = next(splash);
        assertEquals("Account", main.bottomNavigation.getMenu().getItem(2).getTitle().toString());
        main.bottomNavigation.getChildAt(2).performClick();
        shown(main, AccountFragment.class);
        // These static fields would otherwise carry Arabic and right-to-left into the tests that
        // run afterwards.
        SplashActivity.languageCode = SplashActivity.locale = SplashActivity.currentLocale = SplashActivity.textDirection = null;
    }

    @Test
    public void failedStartShowsRetryThatSendsTheRequestsAgain() throws Exception {
        // With the server down, every start-up request fails, so the splash stays open and shows
        // retry instead of the loading view.
        server.stop();
        SplashActivity splash = splash();
        waitUntil(() -> visible(splash.retryView));
        assertFalse(visible(splash.loadingView));
        assertEquals("Network connection error.", ShadowToast.getTextOfLatestToast());

        server = BlogServer.start(PORT);
        splash.retryView.performClick();
        assertTrue(visible(splash.loadingView));
        waitUntil(splash::isFinishing);
        next(splash);
    }

    /** Restarts the back end with the given app status in its settings. */
    void serveStatus(String status) throws Exception {
        // Each status brings its message, shown in the dialog, and an external URL that the update
        // button opens.
        serve(data -> data.getJSONObject("settings").put("app_status", status)
                .put("app_status_message", "Be right back").put("external_url", "https://example.com/app"));
    }

    static AlertDialog dialog() {
        // The dialog appears only after the settings response arrives, so the test polls for it;
        // between cases ShadowAlertDialog.reset() stops the previous dialog from being taken for
        // the new one.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void appStatusShowsItsDialog() throws Exception {
        serveStatus("maintenance");
        SplashActivity closed = splash();
        AlertDialog dialog = dialog();
        assertEquals("Be right back", shadowOf(dialog).getMessage().toString());
        // For "maintenance", the positive button closes the splash without starting any activity.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(closed::isFinishing);
        assertNull(shadowOf(closed).getNextStartedActivity());

        serveStatus("update");
        ShadowAlertDialog.reset();
        SplashActivity updated = splash();
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(updated::isFinishing);
        assertEquals("https://example.com/app", shadowOf(updated).getNextStartedActivity().getDataString());

        // The server still serves "update" here, since serve was not called again; the negative
        // button skips the update and continues to MainActivity.
        ShadowAlertDialog.reset();
        SplashActivity continued = splash();
        dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitUntil(continued::isFinishing);
        next(continued);
    }

    @Test
    public void bottomTabsShowTheirScreens() {
        MainActivity main = startMain();
        ViewGroup tabs = main.bottomNavigation;
        // Screens and titles are in tab order; the loop starts at the last tab, so each tap moves
        // away from the tab shown before it, beginning with Home.
        Class<?>[] screens = {HomeFragment.class, CategoryFragment.class, LoginFragment.class, PageFragment.class,
                SettingsFragment.class};
        String[] titles = {"Home", "Categories", "Login", "Pages", "Settings"};
        for (int i = screens.length - 1; i >= 0; i--) {
            tabs.getChildAt(i).performClick();
            android.app.Fragment screen = (android.app.Fragment) shown(main, screens[i]);
            // Each tab's fragment receives its title in its arguments under "theTitle".
            assertEquals(titles[i], screen.getArguments().getString("theTitle"));
            assertTrue(tabs.getChildAt(i).isSelected());
        }

        // A tab tap empties the back stack, so Back after it leaves the app
        tabs.getChildAt(3).performClick();
        // Opening a static page from Pages pushes a back-stack entry; tapping the Pages tab again
        // must clear that entry, so a single Back then finishes the activity.
        shown(main, PageFragment.class).aboutLayout.performClick();
        shown(main, StaticPageFragment.class);
        tabs.getChildAt(3).performClick();
        shown(main, PageFragment.class);
        main.onBackPressed();
        // Idling the main looper runs the back handling that the press queued before finishing is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void backPressPopsTheStackThenLeaves() {
        MainActivity main = startMain();
        // Run twice to show that opening a category and pressing Back keeps working after a round
        // trip, and never finishes the activity while an entry is stacked.
        for (int i = 0; i < 2; i++) {
            HomeFragment home = shown(main, HomeFragment.class);
            waitUntil(() -> home.categoryRecyclerView.getChildCount() > 0);
            home.categoryRecyclerView.getChildAt(0).performClick();
            shown(main, SubCategoryFragment.class);
            main.onBackPressed();
            shown(main, HomeFragment.class);
            assertFalse(main.isFinishing());
        }
        // Two rounds of opening categories still leave a single back callback registered, so each
        // open does not add another.
        assertEquals(1, main.getOnBackPressedDispatcher().callbacks.size());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void messageScreenButtonTriesAgainOrGoesBack() throws Exception {
        server.stop();
        MainActivity main = startMain();
        // With the server down, the main screen shows the message screen instead of Home.
        NoItemFragment failed = shown(main, NoItemFragment.class);
        assertEquals("No Network", failed.messageTitle.getText().toString());
        server = BlogServer.start(PORT);
        failed.retryButton.performClick();
        HomeFragment home = shown(main, HomeFragment.class);
        waitUntil(() -> home.categoryRecyclerView.getChildCount() > 0);

        // Go back over an opened category that has nothing to show: its button, then Back (first and later presses)
        for (int i = 0; i < 3; i++) {
            waitUntil(() -> home.categoryRecyclerView.getChildCount() > 0);
            home.categoryRecyclerView.getChildAt(2).performClick();
            NoItemFragment empty = shown(main, NoItemFragment.class);
            assertEquals("Go Back", empty.retryButton.getText().toString());
            if (i == 0) {
                empty.retryButton.performClick();
            } else {
                main.onBackPressed();
            }
            shown(main, HomeFragment.class);
            // Either way out must leave an empty back stack and a single view in the container,
            // with no leftover message screen under Home.
            assertEquals(0, main.getFragmentManager().getBackStackEntryCount());
            assertEquals(1, ((ViewGroup) main.findViewById(R.id.mainActivityRelativeLayoutContainer)).getChildCount());
        }

        // Go back from search results that have nothing to show
        waitUntil(() -> home.categoryRecyclerView.getChildCount() > 0);
        home.keywordsInput.setText("nothing like this");
        // Sending the search action starts a search for the typed keywords; text that no post
        // contains leads to the message screen.
        home.keywordsInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        NoItemFragment none = shown(main, NoItemFragment.class);
        none.retryButton.performClick();
        HomeFragment back = shown(main, HomeFragment.class);
        waitUntil(() -> back.postRecyclerView.getChildCount() > 0);
        // The Home screen reached from the button starts with no keywords, and its posts list
        // loads again.
        assertNull(back.keywords);
    }
}
