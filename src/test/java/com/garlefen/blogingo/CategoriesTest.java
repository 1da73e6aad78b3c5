/*
 * Tests the Categories tab and the sub-category screen it opens against the BlogServer that
 * AppTest starts for each test, after launch() has taken the app through the splash to Home.
 * Screens are switched by clicking bottom navigation items and checked through the fragment shown
 * in MainActivity's container. Failure paths stop the server, and one test holds the server's
 * monitor to control which request is answered before the network goes. Paging is driven by
 * scrolling the sub-category screen's scroll view to its bottom.
 */
package com.garlefen.blogingo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ScrollView;

import app.ui2.CategoryFragment;
import app.ui2.NoItemFragment;
import app.ui2.SubCategoryFragment;

import com.garlefen.blogingo.activity.MainActivity;
import com.garlefen.blogingo.app.AppController;

import org.junit.Before;
import org.junit.Test;

public class CategoriesTest extends AppTest {

    MainActivity main;

    /** The app starts as a user opens it: splash, then the main screen on its Home tab. */
    @Before
    public void startApp() {
        main = launch();
    }

    CategoryFragment categoriesTab() {
        // The second bottom navigation item is the Categories tab in these tests.
        main.bottomNavigation.getChildAt(1).performClick();
        return shown(main, CategoryFragment.class);
    }

    /** Taps the tile with this title on the Categories tab. */
    void openCategory(String title) {
        CategoryFragment grid = categoriesTab();
        // Waits for exactly three tiles; the loop does not stop at a match, and if no tile matches
        // nothing is clicked, so the caller's shown() times out.
        waitUntil(() -> grid.recyclerView.getChildCount() == 3);
        for (int i = 0; i < 3; i++) {
            // Texts come back with a newline after each text, as the assertion in the first test
            // shows, so a tile holding only its title equals title plus one newline.
            if (PostDetailsTest.texts(grid.recyclerView.getChildAt(i)).equals(title + "\n")) {
                grid.recyclerView.getChildAt(i).performClick();
            }
        }
    }

    @Test
    public void theCategoriesTabShowsTheTopCategoriesAndATileOpensItsScreen() {
        CategoryFragment grid = categoriesTab();
        waitUntil(() -> grid.recyclerView.getChildCount() > 0);

        // Tiles appear in the order the back end returns them: Technology, Travel, Recipes.
        assertEquals("Technology\nTravel\nRecipes\n", PostDetailsTest.texts(grid.recyclerView));
        assertFalse(visible(grid.progressBar));
        grid.recyclerView.getChildAt(0).performClick();
        SubCategoryFragment screen = shown(main, SubCategoryFragment.class);
        // The first tile opens category "1" and puts its name into the activity title.
        assertEquals("1", screen.categoryId);
        assertEquals("Technology", main.getTitle().toString());
    }

    @Test
    public void theCategoriesTabShowsNoNetworkWhenTheRequestFails() {
        // With the server gone before the tab is opened, the category request fails and the
        // container holds the no-network screen with a try-again button.
        server.stop();
        main.bottomNavigation.getChildAt(1).performClick();
        NoItemFragment message = shown(main, NoItemFragment.class);

        assertEquals(main.getString(R.string.txt_no_network), message.messageTitle.getText().toString());
        assertEquals(main.getString(R.string.txt_try_again), message.retryButton.getText().toString());
    }

    @Test
    public void aCategoryShowsItsChildrenAndItsPosts() {
        openCategory("Technology");
        SubCategoryFragment screen = shown(main, SubCategoryFragment.class);
        // One post plus a hidden progress bar means both the children and the posts requests have
        // been handled.
        waitUntil(() -> screen.postsRecyclerView.getChildCount() == 1 && !visible(screen.progressBar));

        assertTrue(visible(screen.cardView));
        assertEquals("Phones\nLaptops\n", PostDetailsTest.texts(screen.recyclerView));
        assertTrue(PostDetailsTest.texts(screen.postsRecyclerView).contains("Welcome to the blog"));
    }

    @Test
    public void aCategoryWithoutChildrenOrPostsShowsNoData() {
        // Recipes has neither children nor posts, so the no-data screen with a go-back button
        // replaces the sub-category screen.
        openCategory("Recipes");
        NoItemFragment message = shown(main, NoItemFragment.class);

        assertEquals(main.getString(R.string.txt_no_data), message.messageTitle.getText().toString());
        assertEquals(main.getString(R.string.txt_go_back), message.retryButton.getText().toString());
    }

    @Test
    public void aCategoryScreenShowsNoNetworkWhenItsPostsFail() throws Exception {
        CategoryFragment grid = categoriesTab();
        waitUntil(() -> grid.recyclerView.getChildCount() == 3);
        // While the monitor is held the click's request cannot be answered, so the sub-category
        // screen is shown before any reply arrives.
        synchronized (server) { // the stand-in answers nothing while this is held
            grid.recyclerView.getChildAt(0).performClick();
            shown(main, SubCategoryFragment.class);
        }
        // the sub-categories are answered; the network goes before the posts are asked for
        ((AppController) main.getApplication()).requestQueue.worker.submit(() -> { }).get();
        // Stopping the server only now makes the posts request fail after the children request
        // succeeded.
        server.stop();
        NoItemFragment message = shown(main, NoItemFragment.class);

        assertEquals(main.getString(R.string.txt_no_network), message.messageTitle.getText().toString());
    }

    @Test
    public void scrollingToTheBottomAppendsTheNextPageOnce() {
        openCategory("Travel");
        SubCategoryFragment screen = shown(main, SubCategoryFragment.class);
        // The first page holds 40 posts, ids 145 down to 106, so lastPostId is 106 and 145 − 106 +
        // 1 = 40.
        waitUntil(() -> screen.postItems.size() == 40 && !visible(screen.progressBar));
        assertFalse(visible(screen.cardView));
        assertEquals("145 106", screen.postItems.get(0).id + " " + screen.lastPostId);

        ScrollView scroll = screen.nestedScrollView;
        // The content must be taller than the scroll view, or scrolling to its height would not
        // reach a bottom that triggers loading.
        waitUntil(() -> scroll.getChildAt(0).getHeight() > scroll.getHeight());
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        // Reaching the bottom starts a page load and clears canLoadMore right away.
        assertFalse(screen.canLoadMore);
        scroll.scrollTo(0, 0);
        // A second bottom reach during the load must not request again: the next wait expects 45
        // posts, not 50.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        waitUntil(() -> screen.postItems.size() == 45 && screen.postsRecyclerView.getChildCount() == 45);

        // The second page added five posts, 105 to 101, so lastPostId moves from 106 to 101.
        assertEquals("101", screen.lastPostId);
        scroll.scrollTo(0, 0);
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        // With no further posts the size stays 45, canLoadMore comes back, the spinner hides and
        // the same screen stays in the container.
        waitUntil(() -> screen.canLoadMore);
        assertEquals(45, screen.postItems.size());
        assertFalse(visible(screen.progressBar));
        assertTrue(main.getFragmentManager().findFragmentById(R.id.mainActivityRelativeLayoutContainer) == screen);

        // With the server stopped, the next page load fails and the whole screen is replaced by
        // the no-network message.
        server.stop();
        scroll.scrollTo(0, 0);
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        NoItemFragment message = shown(main, NoItemFragment.class);
        assertEquals(main.getString(R.string.txt_no_network), message.messageTitle.getText().toString());
    }
}
