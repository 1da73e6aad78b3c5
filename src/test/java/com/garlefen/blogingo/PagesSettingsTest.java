/*
 * Exercises the pages tab (bottom-navigation index 3) and the settings tab (index 4), together
 * with the settings they store and the other screens that read those settings. The helpers switch
 * tabs, read a TextView by id, fetch the HTML a StaticPageFragment last gave its WebView, and open
 * the app's "USER_SHARED" preferences. Choices made in SettingsFragment land in those preferences
 * as strings ("rv_type", "text_size", "direction"), and the tests then open home, category, page
 * and post screens to see the choices applied. Picking a language stores values that
 * SplashActivity keeps in statics, so forgetLanguage clears them after each test to keep one
 * test's language out of the next.
 */
package com.garlefen.blogingo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui2.CategoryFragment;
import app.ui2.HomeFragment;
import app.ui2.LanguageFragment;
import app.ui2.NoItemFragment;
import app.ui2.PageFragment;
import app.ui2.SettingsFragment;
import app.ui2.StaticPageFragment;
import app.ui2.SubCategoryFragment;

import com.garlefen.blogingo.activity.MainActivity;
import com.garlefen.blogingo.activity.PostDetailsActivity;
import com.garlefen.blogingo.activity.SplashActivity;
import com.garlefen.blogingo.app.AppController;

import config.ApiUrls;

import org.json.JSONArray;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import recycler.RowViewHolder;

public class PagesSettingsTest extends AppTest {

    /**
     * Clicks bottom-navigation child index and waits for the fragment of the given type; in these
     * tests 0 is home, 1 categories, 3 pages and 4 settings.
     */
    static <T> T tab(MainActivity main, int index, Class<T> type) {
        main.bottomNavigation.getChildAt(index).performClick();
        return shown(main, type);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static String page(StaticPageFragment page) {
        // Reads the Robolectric shadow's record of the last loadDataWithBaseURL call, so the HTML
        // text is checked without rendering it.
        return shadowOf(page.webView).getLastLoadDataWithBaseURL().data;
    }

    static SharedPreferences prefs() {
        // This is the same "USER_SHARED" file the activities use, reached through the application
        // singleton so it also works after MainActivity has finished.
        return AppController.getInstance().getSharedPreferences("USER_SHARED", 0);
    }

    /** Clears the language the splash keeps in statics. */
    @After
    public void forgetLanguage() {
        // A chained assignment, so all four statics end up null.
        SplashActivity.languageCode = SplashActivity.locale = SplashActivity.currentLocale = SplashActivity.textDirection = null;
    }

    @Test
    public void pagesTabListsPagesOpensOneAndShowsNoNetwork() {
        MainActivity main = launch();
        PageFragment pages = tab(main, 3, PageFragment.class);
        // The server lists three pages; once they are shown, both the progress bar and the frame
        // layout are INVISIBLE.
        waitUntil(() -> pages.pageRecyclerView.getChildCount() == 3);
        assertTrue(visible(pages.pageCard));
        assertEquals(View.INVISIBLE, pages.progressBar.getVisibility());
        assertEquals(View.INVISIBLE, pages.frameLayout.getVisibility());
        assertEquals("Getting started", text(pages.pageRecyclerView.getChildAt(0), R.id.tvPageTitle));

        pages.pageRecyclerView.getChildAt(1).performClick();
        StaticPageFragment page = shown(main, StaticPageFragment.class);
        assertEquals("Writing guide", text(page.getView(), R.id.tvTheTitle));
        // The page body from the server is wrapped in a body element before being loaded into the
        // WebView.
        assertTrue(page(page).contains("<body><p>Keep posts short and clear.</p></body>"));

        // Once the server is stopped, reopening the pages tab shows NoItemFragment titled "No
        // Network" instead of the list.
        server.stop();
        main.bottomNavigation.getChildAt(3).performClick();
        assertEquals("No Network", shown(main, NoItemFragment.class).messageTitle.getText().toString());
    }

    @Test
    public void pageLinksShowTheSettingsTexts() {
        MainActivity main = launch();
        PageFragment pages = tab(main, 3, PageFragment.class);
        AppController app = AppController.getInstance();
        // Three parallel arrays are indexed by i: each link's expected title and the AppController
        // text its page must show.
        View[] links = {pages.termsLayout, pages.privacyLayout, pages.aboutLayout, pages.advertisementLayout};
        String[] titles = {"Terms and Conditions", "Privacy Policy", "About Us", "Advertisement"};
        String[] texts = {app.termsContent, app.privacyPolicyContent, app.aboutUsContent, app.advertisementContent};
        for (int i = 0; i < 4; i++) {
            links[i].performClick();
            StaticPageFragment page = shown(main, StaticPageFragment.class);
            assertEquals(titles[i], text(page.getView(), R.id.tvTheTitle));
            assertTrue(page(page).contains("<body>" + texts[i] + "</body>"));
            // Going back returns to PageFragment, which is needed before the next link in the
            // array can be clicked.
            main.onBackPressed();
            shown(main, PageFragment.class);
        }
    }

    @Test
    public void settingsTabShowsTheAppAndOpensContactWebsiteShare() {
        MainActivity main = launch();
        SettingsFragment settings = tab(main, 4, SettingsFragment.class);
        View view = settings.getView();
        assertEquals("Blog Reader", text(view, R.id.tvAppName));
        assertEquals("Short reads on technology and travel.", text(view, R.id.tvAppDescription));
        assertEquals("Released 1.7.0", text(view, R.id.tvVersion));

        view.findViewById(R.id.linearLayoutEmail).performClick();
        // The email click starts a chooser, so the real intent is read from its EXTRA_INTENT; the
        // website click below starts its intent directly.
        Intent email = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto:", email.getDataString());
        assertArrayEquals(new String[]{"contact@example.com"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));

        view.findViewById(R.id.linearLayoutWebsite).performClick();
        Intent website = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, website.getAction());
        assertEquals("https://example.com/", website.getDataString());

        view.findViewById(R.id.lnl_share_application).performClick();
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Check out this app: " + ApiUrls.shareUrl, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void listStyleIsStoredAndUsedByTheLists() {
        MainActivity main = launch();
        SettingsFragment settings = tab(main, 4, SettingsFragment.class);
        settings.rvTypeLayout.performClick();
        // Item 0 of the list dialog is the big-image style; choosing it stores its key and updates
        // the label at once.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("rv_post_big_image_card", prefs().getString("rv_type", null));
        assertEquals("Post with Big Image", settings.rvTypeText.getText().toString());

        HomeFragment home = tab(main, 0, HomeFragment.class);
        waitUntil(() -> home.postRecyclerView.getChildCount() > 0);
        // The first row's root is a vertical LinearLayout, which is how the test tells that the
        // stored style was used.
        assertEquals(LinearLayout.VERTICAL, ((LinearLayout) home.postRecyclerView.getChildAt(0)).getOrientation());

        CategoryFragment categories = tab(main, 1, CategoryFragment.class);
        // More than one row is awaited because row 1 is the category that gets opened.
        waitUntil(() -> categories.recyclerView.getChildCount() > 1);
        categories.recyclerView.getChildAt(1).performClick();
        SubCategoryFragment travel = shown(main, SubCategoryFragment.class);
        waitUntil(() -> travel.postsRecyclerView.getChildCount() > 0);
        assertEquals(LinearLayout.VERTICAL, ((LinearLayout) travel.postsRecyclerView.getChildAt(0)).getOrientation());
    }

    @Test
    public void textSizeIsStoredAndUsedByPagesAndPosts() {
        MainActivity main = launch();
        SettingsFragment settings = tab(main, 4, SettingsFragment.class);
        settings.textSizeLayout.performClick();
        // Item 2 is "Large", which is stored as the string "18".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals("18", prefs().getString("text_size", null));
        assertEquals("Large", settings.textSizeText.getText().toString());

        PageFragment pages = tab(main, 3, PageFragment.class);
        pages.termsLayout.performClick();
        // The static page and a freshly built PostDetailsActivity both give their WebView a
        // default font size of 18, so each screen reads the stored value.
        assertEquals(18, shown(main, StaticPageFragment.class).webView.getSettings().getDefaultFontSize());
        PostDetailsActivity post = Robolectric.buildActivity(PostDetailsActivity.class,
                new Intent().putExtra("postId", "1")).setup().get();
        assertEquals(18, post.contentWebView.getSettings().getDefaultFontSize());
    }

    @Test
    public void languageListPicksALanguageAndRestarts() {
        MainActivity main = launch();
        SettingsFragment settings = tab(main, 4, SettingsFragment.class);
        assertEquals("English", settings.languageText.getText().toString());
        settings.languageLayout.performClick();
        LanguageFragment languages = shown(main, LanguageFragment.class);
        // Two languages are listed, and the check mark appears only on the first one, the current
        // English.
        waitUntil(() -> languages.languageRecyclerView.getChildCount() == 2);
        assertTrue(visible(languages.languageRecyclerView.getChildAt(0).findViewById(R.id.iv_ic_check)));
        assertFalse(visible(languages.languageRecyclerView.getChildAt(1).findViewById(R.id.iv_ic_check)));
        // A list that has made more rows than it binds, and rebinds a row to another language.
        RowViewHolder row = languages.languageAdapter.onCreateViewHolder(languages.languageRecyclerView);
        languages.languageAdapter.onCreateViewHolder(languages.languageRecyclerView);
        languages.languageAdapter.onBindViewHolder(row, 0);
        assertTrue(visible(row.itemView.findViewById(R.id.iv_ic_check)));
        // Rebinding must undo the selected look: the check is hidden, the arrow is shown and the
        // title color goes back to textSecondary.
        languages.languageAdapter.onBindViewHolder(row, 1);
        assertFalse(visible(row.itemView.findViewById(R.id.iv_ic_check)));
        assertTrue(visible(row.itemView.findViewById(R.id.iv_ic_arrow)));
        assertEquals(main.getColor(R.color.textSecondary), ((TextView) row.itemView.findViewById(R.id.tv_language_title)).getCurrentTextColor());

        // The toolbar's navigation button is its ImageButton child, and clicking it returns to
        // SettingsFragment.
        for (int i = 0; i < languages.toolbar.getChildCount(); i++) {
            if (languages.toolbar.getChildAt(i) instanceof ImageButton) {
                languages.toolbar.getChildAt(i).performClick();
            }
        }
        shown(main, SettingsFragment.class).languageLayout.performClick();
        LanguageFragment again = shown(main, LanguageFragment.class);
        waitUntil(() -> again.languageRecyclerView.getChildCount() == 2);
        // Picking the second language finishes MainActivity, starts SplashActivity again and
        // stores the direction "rtl".
        again.languageRecyclerView.getChildAt(1).performClick();
        assertTrue(main.isFinishing());
        assertEquals(SplashActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("rtl", prefs().getString("direction", null));

        // After the restart the server returns one page for the new language; its HTML starts with
        // an rtl html tag and the settings label shows the new language's name.
        main = launch();
        PageFragment pages = tab(main, 3, PageFragment.class);
        waitUntil(() -> pages.pageRecyclerView.getChildCount() == 1);
        pages.pageRecyclerView.getChildAt(0).performClick();
        assertTrue(page(shown(main, StaticPageFragment.class)).startsWith("<html dir='rtl'>"));
        assertEquals("العربية", tab(main, 4, SettingsFragment.class).languageText.getText().toString());
    }

    @Test
    public void languageScreenDisabledEmptyOrOffline() throws Exception {
        MainActivity main = launch();
        SettingsFragment settings = tab(main, 4, SettingsFragment.class);
        // With language change set to "0" the click only shows a toast and no language screen
        // opens.
        AppController.getInstance().languageChangeEnabled = "0";
        settings.languageLayout.performClick();
        assertEquals("Language change is disabled.", ShadowToast.getTextOfLatestToast());

        AppController.getInstance().languageChangeEnabled = "1";
        // An empty "languages" array leads to NoItemFragment titled "No Data"; retry is clicked
        // with nothing asserted about what follows.
        serve(data -> data.put("languages", new JSONArray()));
        settings.languageLayout.performClick();
        NoItemFragment message = shown(main, NoItemFragment.class);
        assertEquals("No Data", message.messageTitle.getText().toString());
        message.retryButton.performClick();

        // With the server stopped, the same click leads to "No Network" instead.
        server.stop();
        shown(main, SettingsFragment.class).languageLayout.performClick();
        assertEquals("No Network", shown(main, NoItemFragment.class).messageTitle.getText().toString());
    }
}
