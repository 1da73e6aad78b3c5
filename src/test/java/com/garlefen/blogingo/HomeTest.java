/*
 * Tests HomeFragment in a MainActivity started directly, without the splash, against AppTest's
 * BlogServer, with SplashActivity.locale reset to "en" before each test. loadedHome waits until
 * the recent posts, the category strip and the top slider are all up, and later checks read row
 * texts by view id. The tests cover what Home shows, the saved row style, search input checks and
 * results, the empty feed, and the intents or fragments that taps on slides, post rows and
 * category tiles open. The slider's move to its next slide is driven by advancing the main looper
 * clock by five seconds.
 */
package com.garlefen.blogingo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui2.HomeFragment;
import app.ui2.NoItemFragment;
import app.ui2.SubCategoryFragment;

import com.garlefen.blogingo.activity.MainActivity;
import com.garlefen.blogingo.activity.PostDetailsActivity;
import com.garlefen.blogingo.activity.SplashActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends AppTest {

    @Before
    public void english() {
        // The locale is a static field, so it is set explicitly each time; one test switches it to
        // "fr" to get an empty feed.
        SplashActivity.locale = "en";
    }

    static HomeFragment loadedHome(MainActivity main) {
        HomeFragment home = shown(main, HomeFragment.class);
        // All three parts load separately, so the wait needs posts, categories and a visible
        // slider together.
        waitUntil(() -> home.postRecyclerView.getChildCount() > 0 && home.categoryRecyclerView.getChildCount() > 0
                && visible(home.topSlider));
        return home;
    }

    static String text(View row, int id) {
        // Throws if the view with that id is missing or is not a TextView.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void homeShowsSlidesCategoriesAndRecentPosts() {
        MainActivity main = startMain();
        HomeFragment home = loadedHome(main);
        // The first page shows 40 rows, newest first, starting with "Travel note 45".
        assertEquals(40, home.postRecyclerView.getChildCount());
        View row = home.postRecyclerView.getChildAt(0);
        assertEquals("Travel note 45", text(row, R.id.textViewTitle));
        assertEquals("Travel", text(row, R.id.textViewCategoryTitle));
        // The default row style lays each row out horizontally; the saved big-card style in the
        // next test makes it vertical.
        assertEquals(LinearLayout.HORIZONTAL, ((LinearLayout) row).getOrientation());
        assertEquals("Travel", text(home.categoryRecyclerView.getChildAt(1), R.id.categoryTitle));
        assertEquals(3, home.categoryRecyclerView.getChildCount());
        assertEquals("Visit our website", home.topSlider.titleView.getText().toString());
        // The indicator reads position over count: first of three slides.
        assertEquals("1 / 3", home.topSlider.indicatorView.getText().toString());
        assertTrue(!visible(home.progressBar) && !visible(home.frameLayout));
        ImageView image = row.findViewById(R.id.imageViewImage);
        // Images arrive later than the texts, so they get their own wait.
        waitUntil(() -> image.getDrawable() != null && home.topSlider.imageView.getDrawable() != null);

        // Moving the looper clock five seconds ahead lets the slider advance to its second slide.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals("Welcome to the blog", home.topSlider.titleView.getText().toString());
    }

    @Test
    public void savedRowStyleShowsBigCards() {
        // Committed synchronously before MainActivity is built, so Home reads the big-card style
        // on its first load.
        RuntimeEnvironment.getApplication().getSharedPreferences("USER_SHARED", Context.MODE_PRIVATE).edit()
                .putString("rv_type", "rv_post_big_image_card").commit();
        HomeFragment home = loadedHome(startMain());
        assertEquals(LinearLayout.VERTICAL, ((LinearLayout) home.postRecyclerView.getChildAt(0)).getOrientation());
    }

    @Test
    public void searchChecksKeywordsThenListsMatches() {
        MainActivity main = startMain();
        HomeFragment home = loadedHome(main);
        ViewGroup layout = home.keywordsLayout;
        // The search trigger is the last child of the keywords layout.
        View endIcon = layout.getChildAt(layout.getChildCount() - 1);
        endIcon.performClick();
        assertEquals("Please enter keywords.", ShadowToast.getTextOfLatestToast());
        home.keywordsInput.setText("ab");
        endIcon.performClick();
        assertEquals("Keywords should be at least 3 characters.", ShadowToast.getTextOfLatestToast());
        // Neither rejected input replaces the Home fragment; the identity check proves no search
        // was started.
        assertTrue(main.getFragmentManager().findFragmentById(R.id.mainActivityRelativeLayoutContainer) == home);

        home.keywordsInput.setText("phone");
        // The keyboard search action starts the same search as the end icon, and the results come
        // in a new HomeFragment instance.
        home.keywordsInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Waits for a different instance, because the old one still matches the type until it is
        // replaced.
        waitUntil(() -> shown(main, HomeFragment.class) != home);
        HomeFragment results = shown(main, HomeFragment.class);
        waitUntil(() -> results.postRecyclerView.getChildCount() > 0);
        assertEquals("phone", results.keywordsInput.getText().toString());
        // Only one post matches "phone".
        assertEquals(1, results.postRecyclerView.getChildCount());
        assertEquals("Choosing a phone", text(results.postRecyclerView.getChildAt(0), R.id.textViewTitle));
    }

    @Test
    public void emptyFeedShowsTheNoDataScreen() {
        // Under "fr" the back end returns an empty feed; the locale is reset as soon as the screen
        // appears so later tests start from "en".
        SplashActivity.locale = "fr";
        NoItemFragment empty = shown(startMain(), NoItemFragment.class);
        SplashActivity.locale = "en";
        assertEquals("No Data", empty.messageTitle.getText().toString());
        assertEquals("Go Back", empty.retryButton.getText().toString());
    }

    @Test
    public void slideTapOpensItsPostOrItsLink() {
        MainActivity main = startMain();
        HomeFragment home = loadedHome(main);
        // The first slide holds a link, so a tap starts an ACTION_VIEW intent for its URL.
        home.topSlider.performClick();
        Intent link = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.com/", link.getDataString());

        // After five seconds the second slide is current, and its tap opens PostDetailsActivity
        // with postId "1".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        home.topSlider.performClick();
        Intent post = shadowOf(main).getNextStartedActivity();
        assertEquals(PostDetailsActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("1", post.getStringExtra("postId"));
    }

    @Test
    public void postRowTapOpensThePost() {
        MainActivity main = startMain();
        HomeFragment home = loadedHome(main);
        home.postRecyclerView.getChildAt(1).performClick();
        Intent post = shadowOf(main).getNextStartedActivity();
        assertEquals(PostDetailsActivity.class.getName(), post.getComponent().getClassName());
        // The second row is post 144, one below the first row's post.
        assertEquals("144", post.getStringExtra("postId"));
    }

    @Test
    public void categoryTapOpensItsSubCategoriesOnTheBackStack() {
        MainActivity main = startMain();
        HomeFragment home = loadedHome(main);
        // The second tile is Travel, category "2" with parent "0" and type "3", passed to the
        // sub-category screen as arguments.
        home.categoryRecyclerView.getChildAt(1).performClick();
        SubCategoryFragment sub = shown(main, SubCategoryFragment.class);
        assertEquals("Travel", sub.getArguments().getString("theTitle"));
        assertEquals("2", sub.getArguments().getString("categoryId"));
        assertEquals("0", sub.getArguments().getString("categoryParentId"));
        assertEquals("3", sub.getArguments().getString("typeId"));
        assertEquals("Travel", sub.getArguments().getString("categoryTitle"));
        // One back-stack entry shows the sub-category screen was added with addToBackStack, so
        // Back returns to Home.
        assertEquals(1, main.getFragmentManager().getBackStackEntryCount());
    }
}
