package com.garlefen.blogingo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.ui2.HomeFragment;

import com.garlefen.blogingo.activity.MainActivity;
import com.garlefen.blogingo.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTest {

    @Test
    public void launcherOpensTheMainScreenWithHome() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitUntil(splash::isFinishing);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        HomeFragment home = shown(main, HomeFragment.class);
        waitUntil(() -> !home.postItems.isEmpty() && !home.categoryItems.isEmpty());
        assertTrue(home.postRecyclerView.getChildCount() > 0);
    }
}
