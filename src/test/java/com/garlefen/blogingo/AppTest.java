package com.garlefen.blogingo;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import backend.BlogServer;

import app.ui2.HomeFragment;

import com.garlefen.blogingo.activity.MainActivity;
import com.garlefen.blogingo.activity.SplashActivity;
import com.garlefen.blogingo.app.AppController;

import config.ApiUrls;

import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs each test against a fresh back-end stand-in on the port of ApiUrls' base URL.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    public BlogServer server;

    @Before
    public void startServer() throws Exception {
        server = BlogServer.start(URI.create(ApiUrls.BASE_URL).getPort());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Restarts the back end on its data file as the edit leaves it. */
    public void serve(DataEdit edit) throws Exception {
        server.stop();
        JSONObject data = new JSONObject(Files.readString(Paths.get("stubs/backend/data.json")));
        edit.apply(data);
        Path dir = Files.createTempDirectory("blog");
        Files.writeString(dir.resolve("data.json"), data.toString());
        System.setProperty("blog.data.dir", dir.toString());
        try {
            server = BlogServer.start(URI.create(ApiUrls.BASE_URL).getPort());
        } finally {
            System.clearProperty("blog.data.dir");
        }
    }

    public interface DataEdit {
        void apply(JSONObject data) throws JSONException;
    }

    /** Runs the main looper, where the replies arrive, until the condition holds (at most 10 s). */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Opens the app as a user does: the splash, then the main screen it starts, once Home has loaded. */
    public static MainActivity launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitUntil(splash::isFinishing);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        shown(main, HomeFragment.class);
        settle(main);
        return main;
    }

    /** Waits until the requests sent so far are answered and their replies handled. */
    public static void settle(Activity activity) {
        try {
            ((AppController) activity.getApplication()).requestQueue.worker.submit(() -> { }).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The screen now in MainActivity's container, once it is of the given type. */
    public static <T> T shown(Activity activity, Class<T> type) {
        waitUntil(() -> type.isInstance(activity.getFragmentManager().findFragmentById(R.id.mainActivityRelativeLayoutContainer)));
        return type.cast(activity.getFragmentManager().findFragmentById(R.id.mainActivityRelativeLayoutContainer));
    }

    public static boolean visible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }
}
