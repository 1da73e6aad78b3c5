/*
 * Covers PostDetailsActivity and CommentActivity against the test server: loading a post (also
 * from a shared link), network failure, the ads strip, the banner, the menu actions, the comments
 * list and the comment form. Before each test the splash runs to completion so that the settings,
 * including ads, are loaded, and the intent it started is taken off the queue. open builds the
 * post screen from a "postId" extra; loaded also waits until both the comment count and the ad
 * items have arrived, because they come in asynchronously and many assertions depend on them. The
 * form tests use fill to set all three inputs and read the resulting toast.
 */
package com.garlefen.blogingo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlefen.blogingo.activity.CommentActivity;
import com.garlefen.blogingo.activity.PostDetailsActivity;
import com.garlefen.blogingo.activity.SplashActivity;

import config.ApiUrls;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class PostDetailsTest extends AppTest {

    /** The app starts as a user opens it: the splash loads the settings (ads on, banner unit set). */
    @Before
    public void startApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitUntil(splash::isFinishing);
        // Taking the splash's started intent off the queue means later getNextStartedActivity
        // calls in a test return only the intents that test caused.
        shadowOf(splash).getNextStartedActivity();
    }

    static PostDetailsActivity open(String postId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostDetailsActivity.class).putExtra("postId", postId);
        return Robolectric.buildActivity(PostDetailsActivity.class, intent).setup().get();
    }

    static PostDetailsActivity loaded(String postId) {
        PostDetailsActivity activity = open(postId);
        // commentCount stays null until the post's details arrive, and adItems is only filled by
        // the ads reply, so waiting on both covers both requests.
        waitUntil(() -> activity.commentCount != null && !activity.adItems.isEmpty());
        return activity;
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void aLinkOpensThePostWithItsDetails() {
        // A VIEW intent for postShareUrl followed by the id resolves to PostDetailsActivity, and
        // the screen takes the post id "1" from the link.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(ApiUrls.postShareUrl + "1"));
        assertEquals(PostDetailsActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        PostDetailsActivity activity = Robolectric.buildActivity(PostDetailsActivity.class, link).setup().get();
        // The image loads separately from the text, so its drawable is awaited as well.
        waitUntil(() -> activity.commentCount != null && activity.imageView.getDrawable() != null);

        assertEquals("Welcome to the blog", activity.titleView.getText().toString());
        assertEquals("Technology", activity.categoryView.getText().toString());
        assertEquals("120", activity.viewsView.getText().toString());
        assertEquals(ApiUrls.formatDate(activity, "1700000000"), activity.dateView.getText().toString());
        assertEquals("3", activity.commentCount);
        assertEquals("Rita Reader", activity.postAuthor);
        String html = shadowOf(activity.contentWebView).getLastLoadDataWithBaseURL().data;
        // The HTML is passed as the failure message. It must keep the post's bold markup, refer to
        // the custom.ttf font and set the ltr direction; 16 is the font size used when no text
        // size is stored.
        assertTrue(html, html.contains("<b>gadgets</b>") && html.contains("custom.ttf") && html.contains("dir='ltr'"));
        assertEquals(16, activity.contentWebView.getSettings().getDefaultFontSize());
        assertFalse(visible(activity.progressBar));
        assertFalse(visible(activity.contentFrame));
    }

    @Test
    public void failedRequestsHideTheLoadingViewsAndTheAds() {
        // When the server is stopped, the screen shows the network error toast, hides its progress
        // bar and content frame, and leaves commentCount null.
        server.stop();
        PostDetailsActivity activity = open("1");
        waitUntil(() -> !visible(activity.progressBar));

        assertEquals(activity.getString(R.string.txt_network_connection_error), toast());
        assertFalse(visible(activity.contentFrame));
        assertNull(activity.commentCount);
        // Even without a count, the comments menu item still starts an activity for post "1".
        shadowOf(activity).clickMenuItem(R.id.action_show_comments);
        assertEquals("1", shadowOf(activity).getNextStartedActivity().getStringExtra("postId"));
    }

    @Test
    public void theAdsStripShowsTheAdsAndARowOpensItsLink() {
        PostDetailsActivity activity = loaded("1");
        // The server supplies two ads; clicking row 1 opens its link with ACTION_VIEW.
        waitUntil(() -> activity.adRecyclerView.getChildCount() == 2);

        assertTrue(visible(activity.adCard));
        activity.adRecyclerView.getChildAt(1).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.com/deals", opened.getDataString());
    }

    @Test
    public void theBannerIsAddedThenHiddenWhenNoAdFills() {
        PostDetailsActivity activity = loaded("1");
        View container = activity.findViewById(R.id.frmContainer);
        ViewGroup banner = activity.findViewById(R.id.bannerAdView);

        // Right after loading, one ad view has been added to the banner, and the banner, its
        // container and downSpace are all visible.
        assertEquals(1, banner.getChildCount());
        assertTrue(visible(container) && visible(banner) && visible(activity.downSpace));
        // Running the main looper for 3 seconds lets the ad request finish without filling, after
        // which the container, banner and downSpace are all hidden.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        waitUntil(() -> !visible(container));
        assertFalse(visible(banner) || visible(activity.downSpace));
    }

    @Test
    public void theMenuSharesBookmarksShowsCommentsAndCloses() {
        PostDetailsActivity activity = loaded("1");

        shadowOf(activity).clickMenuItem(R.id.action_post_share);
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the title, a blank line, then the post link.
        assertEquals("Welcome to the blog\n\n" + ApiUrls.postShareUrl + "1", share.getStringExtra(Intent.EXTRA_TEXT));

        shadowOf(activity).clickMenuItem(R.id.action_post_bookmark);
        // Bookmark only shows a toast.
        assertEquals("Bookmark soon", toast());

        shadowOf(activity).clickMenuItem(R.id.action_show_comments);
        Intent comments = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommentActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals("1", comments.getStringExtra("postId"));
        assertEquals("Welcome to the blog", comments.getStringExtra("theTitle"));

        // Post "2" has no comments, so the comments item shows a toast and starts nothing.
        PostDetailsActivity noComments = loaded("2");
        shadowOf(noComments).clickMenuItem(R.id.action_show_comments);
        assertEquals(activity.getString(R.string.txt_no_comment_found), toast());
        assertNull(shadowOf(noComments).getNextStartedActivity());

        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theCommentsScreenListsThePostsComments() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class)
                .putExtra("postId", "1").putExtra("theTitle", "Welcome to the blog");
        CommentActivity activity = Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
        // Post "1" has three comments, matching the count of "3" seen on the details screen.
        waitUntil(() -> activity.recyclerView.getChildCount() == 3);

        assertTrue(visible(activity.commentCard));
        assertFalse(visible(activity.progressBar));
        assertTrue(texts(activity.recyclerView).contains("Subscribed."));
    }

    @Test
    public void theCommentsScreenStopsLoadingWhenTheNetworkFails() {
        server.stop();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class).putExtra("postId", "1");
        CommentActivity activity = Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
        // A failed load hides the progress bar, and the comment card stays hidden.
        waitUntil(() -> !visible(activity.progressBar));

        assertFalse(visible(activity.commentCard));
    }

    @Test
    public void aFilledCommentFormPostsTheComment() {
        PostDetailsActivity activity = loaded("1");
        fill(activity, "Dee", "dee@example.com", "Great read");
        activity.addCommentButton.performClick();
        // The button is disabled during the click and enabled again when the reply arrives;
        // afterwards the comment input is cleared and the count goes from "3" to "4".
        assertFalse(activity.addCommentButton.isEnabled());
        waitUntil(() -> activity.addCommentButton.isEnabled());

        assertEquals(activity.getString(R.string.txt_your_comment_added_successfully), toast());
        assertEquals("", activity.commentInput.getText().toString());
        assertEquals("4", activity.commentCount);
        // A newly loaded screen also shows "4", so the server kept the comment.
        assertEquals("4", loaded("1").commentCount);
    }

    @Test
    public void theCommentFormSaysWhatIsMissingOrWhyItFailed() {
        PostDetailsActivity activity = loaded("1");
        // Each row holds a name, an email, a comment and the expected toast. The third row has a
        // comment, yet the invalid email is reported first, which fixes the order: name, email,
        // email format, comment.
        String[][] cases = {
            {"", "", "", activity.getString(R.string.txt_please_enter_your_name)},
            {"Dee", "", "", activity.getString(R.string.txt_please_enter_your_email_address)},
            {"Dee", "dee@", "x", activity.getString(R.string.txt_please_enter_a_valid_email_address)},
            {"Dee", "dee@example.com", "", activity.getString(R.string.txt_please_enter_your_comment)},
        };
        for (String[] c : cases) {
            fill(activity, c[0], c[1], c[2]);
            activity.addCommentButton.performClick();
            assertEquals(c[3], toast());
            // The button stays enabled because a failed check sends no request.
            assertTrue(activity.addCommentButton.isEnabled());
        }

        // A comment of three spaces passes the local check but is refused by the server, so the
        // count stays "3".
        fill(activity, "Dee", "dee@example.com", "   ");
        activity.addCommentButton.performClick();
        waitUntil(() -> activity.addCommentButton.isEnabled());
        assertTrue(toast(), toast().contains("all fields are required"));
        assertEquals("3", activity.commentCount);

        server.stop();
        fill(activity, "Dee", "dee@example.com", "Great read");
        activity.addCommentButton.performClick();
        waitUntil(() -> activity.addCommentButton.isEnabled());
        assertEquals(activity.getString(R.string.txt_network_connection_error), toast());
        // After a network failure the typed comment is kept, unlike after a success.
        assertEquals("Great read", activity.commentInput.getText().toString());
    }

    /** The texts a view shows, one a line. */
    static String texts(View view) {
        // Walks the tree depth-first, so texts come out in child order; this includes Button, a
        // TextView subclass, while other views that are not groups add nothing.
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    static void fill(PostDetailsActivity activity, String name, String email, String comment) {
        // All three inputs are set on every call, so an earlier case's values never carry over
        // into the next.
        activity.authorNameInput.setText(name);
        activity.authorEmailInput.setText(email);
        activity.commentInput.setText(comment);
    }
}
