/*
 * Starts BlogServer on the port of ApiUrls.BASE_URL unless the blog.backend property is "none",
 * then builds SplashActivity under Robolectric and waits for one of two outcomes. If the splash
 * finishes, the MainActivity it started is built from the same intent and the test waits for Home
 * to fill; otherwise the splash's retry view is up and the latest toast is printed. The screen
 * reached is then walked for its texts and drawn into a 720x1280 bitmap saved as PNG, and the
 * server is stopped in finally even if a wait times out.
 */
package com.garlefen.blogingo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BlogServer;

import com.garlefen.blogingo.activity.MainActivity;
import com.garlefen.blogingo.activity.SplashActivity;

import config.ApiUrls;

import java.io.FileOutputStream;
import java.net.URI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import app.ui2.HomeFragment;

/**
 * Starts the app: the back-end stand-in (unless -Dblog.backend=none), then the launcher under
 * Robolectric; prints the texts on the screen it reaches and saves it as target/app-start.png.
 * Run it with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The constant comes first so an unset property compares as false instead of throwing; a
        // null server tells the finally block there is nothing to stop.
        BlogServer server = "none".equals(System.getProperty("blog.backend")) ? null
                : BlogServer.start(URI.create(ApiUrls.BASE_URL).getPort());
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // Either outcome ends the wait, so the test runs with or without a back end;
            // AppTest.waitUntil fails after 10 s if neither appears.
            AppTest.waitUntil(() -> splash.isFinishing() || AppTest.visible(splash.retryView));
            Activity screen = splash;
            if (splash.isFinishing()) {
                // A finishing splash has started its next activity, so that recorded intent is
                // replayed to give MainActivity the same extras.
                MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
                HomeFragment home = AppTest.shown(main, HomeFragment.class);
                AppTest.waitUntil(() -> home.postRecyclerView.getChildCount() > 0 && AppTest.visible(home.topSlider));
                // Real time passes here while nothing idles the main looper, so work posted
                // meanwhile is held back.
                Thread.sleep(500);
                // An always-true condition makes waitUntil idle the main looper exactly once,
                // handling what arrived during the sleep before the screen is read.
                AppTest.waitUntil(() -> true);
                screen = main;
            } else {
                System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
            }
            View root = screen.getWindow().getDecorView();
            printTexts(root);
            // Measuring and laying out at exactly the bitmap's 720x1280 makes the drawn tree fill
            // the image edge to edge.
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 720, 1280);
            Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The path is relative to the working directory, so the target directory has to exist
            // there.
            try (FileOutputStream out = new FileOutputStream("target/app-start.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen saved to target/app-start.png");
        } finally {
            if (server != null) {
                server.stop();
            }
        }
    }

    /**
     * Walks the tree depth first in child order; a view that is not VISIBLE stops the walk, so
     * children of a GONE or INVISIBLE parent are never printed, and empty texts are skipped.
     */
    public static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
