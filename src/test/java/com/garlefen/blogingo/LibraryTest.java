/*
 * Runs library classes in isolation under Robolectric, without any back end, each test building
 * its inputs and checking results directly. One test covers notification extras read through
 * CallbackDispatcher, two cover ResponseHandler's JSON writing with the encoders in WriterConfig
 * and its other modes. Another checks inset, padding and font callbacks on views, one colour
 * overlays and animator listeners, and the last covers executors, a binder proxy, a parcel round
 * trip and CompatUtils helpers. Several classes take a leading int that selects their behaviour,
 * and the tests go by the results each choice gives.
 */
package com.garlefen.blogingo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;

import androidx.activity.result.HandlerHolder;

import app.executor.MainThreadExecutor;
import app.ipc.RemoteProxy;
import app.json.EntryEncoder;
import app.json.ResponseHandler;
import app.json.WriterConfig;
import app.material.ElevationOverlayProvider;
import app.model.TokenParcel;
import app.ui.AnimatorUpdateDispatcher;
import app.ui.AppBarColorAnimator;
import app.ui.CallbackDispatcher;
import app.ui.CompatUtils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.onesignal.OneSignal;
import com.onesignal.OSSharedPreferences;

import descriptor.EncodingException;
import descriptor.FieldDescriptor;
import descriptor.ObjectEncoder;
import descriptor.ValueEncoder;

import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.net.URI;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Spliterator;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import padding.RelativePadding;
import shape.ShapeBackground;
import transport.Payload;
import viewcompat.WindowInsetsData;
import widget.TextHelper;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    /**
     * The Robolectric application serves as context for views, resources, preferences and files.
     */
    final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void notificationParams() {
        Bundle extras = new Bundle();
        extras.putString("gcm.notification.title", "Hello");
        extras.putString("gcm.n.e", "1");
        extras.putString("gcm.n.sound", "true");
        extras.putString("gcm.n.count", "7");
        extras.putString("gcm.n.bad", "x");
        extras.putString("gcm.n.body_loc_key", "fileSizeSuffix");
        extras.putString("gcm.n.body_loc_args", "[3, \"KB\"]");
        extras.putString("gcm.n.tag_loc_key", "fileSizeSuffix");
        extras.putString("gcm.n.tag_loc_args", "[3]");
        extras.putString("google.c.a.e", "1");
        extras.putString("from", "sender");
        CallbackDispatcher params = new CallbackDispatcher(extras);
        // Changed after construction, yet the next assertion still gets "Hello", so the dispatcher
        // does not see later changes to the bundle.
        extras.putString("gcm.n.title", "changed");

        // Asked for "gcm.n.title", it returns the value stored under the "gcm.notification.title"
        // key.
        assertEquals("Hello", params.getValue("gcm.n.title"));
        assertTrue(params.getBoolean("gcm.n.sound"));
        assertEquals(Integer.valueOf(7), params.getInteger("gcm.n.count"));
        // "x" is neither a number nor a JSON array, so both lookups give null instead of throwing.
        assertNull(params.getInteger("gcm.n.bad"));
        assertNull(params.getJsonArray("gcm.n.bad"));
        // The body's localisation key plus its two arguments, 3 and "KB", are resolved through the
        // "android" package's resources to "3 KB".
        assertEquals("3 KB", params.getLocalizedString(context.getResources(), "android", "gcm.n.body"));
        // With only one argument for the same key the tag gives null rather than a partial string.
        assertNull(params.getLocalizedString(context.getResources(), "android", "gcm.n.tag"));
        assertTrue(CallbackDispatcher.hasNotificationFlag(extras));
        extras.putString("gcm.n.e", "true");
        // Only the value "1" counts as set; "true" does not.
        assertFalse(CallbackDispatcher.hasNotificationFlag(extras));
        // Only "from" and "google.c.a.e" survive the filter; the TreeSet sorts the keys so the
        // string is stable.
        assertEquals("[from, google.c.a.e]", new java.util.TreeSet<>(params.filterExtras().keySet()).toString());
    }

    /**
     * An empty subclass, so an encoder can be registered for it alone; a plain Payload then has
     * none.
     */
    static class Event extends Payload {
    }

    static FieldDescriptor field(String name) {
        return new FieldDescriptor(name);
    }

    static String json(WriterConfig config, Payload payload) throws IOException {
        StringWriter out = new StringWriter();
        // Mode 0 with a config writes the payload as JSON into the given writer.
        new ResponseHandler(0, config).writeTo(payload, new BufferedWriter(out));
        return out.toString();
    }

    @Test
    public void jsonEncoding() throws IOException {
        WriterConfig config = new WriterConfig();
        // Entries encode as objects with "key" and "value" fields, as the expected output shows.
        config.encoders.put(AbstractMap.SimpleEntry.class, new EntryEncoder(1));
        config.valueEncoders.put(URI.class, (ValueEncoder<URI>) (uri, ctx) -> ctx.add(uri.getHost()));
        config.encoders.put(Event.class, (ObjectEncoder<Event>) (event, ctx) -> {
            ctx.add(field("n"), 7).add(field("t"), 5L);
            // Nested values are encoded too: a null stays null and a long[] becomes an array.
            ctx.add(field("list"), Arrays.asList("a", true, null, new long[]{1}));
            ctx.add(field("map"), Map.of("m", new int[]{1, 2}));
            // A byte array is written as base64 text.
            ctx.add(field("bytes"), new byte[]{1, 2, 3});
            // An enum constant is written as its name.
            ctx.add(field("state"), Thread.State.NEW);
            ctx.add(field("host"), URI.create("http://example.com/"));
            ctx.add(field("entry"), new AbstractMap.SimpleEntry<>("k", false));
            ctx.add(field("none"), null);
        });
        String expected = "{\"n\":7,\"t\":5,\"list\":[\"a\",true,null,[1]],\"map\":{\"m\":[1,2]},\"bytes\":\"AQID\","
                + "\"state\":\"NEW\",\"host\":\"example.com\",\"entry\":{\"key\":\"k\",\"value\":false}";
        assertEquals(expected + ",\"none\":null}", json(config, new Event()));
        // With skipNulls the null field disappears, along with its comma.
        config.skipNulls = true;
        assertEquals(expected + "}", json(config, new Event()));

        // A Payload with no registered encoder fails with EncodingException.
        assertThrows(EncodingException.class, () -> json(config, new Payload()));
        // A map with an integer key also fails, since JSON object keys must be strings.
        config.encoders.put(Event.class, (ObjectEncoder<Event>) (event, ctx) -> ctx.add(field("m"), Map.of(1, 2)));
        assertThrows(EncodingException.class, () -> json(config, new Event()));
    }

    @Test
    public void restoreCheckLanguageAndToString() {
        SharedPreferences prefs = context.getSharedPreferences("com.google.android.gms.appid", 0);
        File marker = new File(context.getNoBackupFilesDir(), "com.google.android.gms.appid-no-backup");
        // Preferences present without the no-backup marker are cleared by the constructor, which
        // then creates the marker.
        prefs.edit().putString("token", "restored").commit();
        new ResponseHandler(context);
        assertTrue(marker.exists());
        assertTrue(prefs.getAll().isEmpty());
        prefs.edit().putString("token", "own").commit();
        // With the marker now present, a second construction keeps the preferences.
        new ResponseHandler(context);
        assertEquals("own", prefs.getString("token", null));

        OneSignal.initWithContext(context);
        // The language is read from OneSignal's preferences: "en" at first, then "ar" once the
        // stored value changes, without building a new handler.
        ResponseHandler language = new ResponseHandler(0, new OSSharedPreferences());
        assertEquals("en", language.getLanguage());
        context.getSharedPreferences("OneSignal", 0).edit().putString("PREFS_OS_LANGUAGE", "ar").commit();
        assertEquals("ar", language.getLanguage());

        // Mode 10 wraps the given text in angle brackets.
        assertEquals("<a>", new ResponseHandler(10, "a").toString());
    }

    @Test
    public void insetsAndFontCallbacks() {
        AppBarLayout appBar = new AppBarLayout(context);
        appBar.setFitsSystemWindows(true);
        CallbackDispatcher listener = new CallbackDispatcher(0, appBar);
        WindowInsetsData insets = new WindowInsetsData(0, 24, 0, 0);
        // The insets come back unchanged while the app bar takes a top inset of 24.
        assertEquals(insets, listener.onApplyInsets(appBar, insets));
        assertEquals(24, appBar.getTopInset());
        // With no status bar foreground the bar skips drawing; once one is set the next insets
        // turn drawing on.
        assertTrue(appBar.willNotDraw());
        appBar.statusBarForeground = new ColorDrawable(Color.RED);
        listener.onApplyInsets(appBar, new WindowInsetsData(0, 30, 0, 0));
        assertFalse(appBar.willNotDraw());
        appBar.setFitsSystemWindows(false);
        listener.onApplyInsets(appBar, insets);
        // Without fitsSystemWindows the top inset drops back to 0.
        assertEquals(0, appBar.getTopInset());

        WindowInsetsData sides = new WindowInsetsData(10, 5, 24, 6);
        View view = new View(context);
        listener.onApplyInsetsWithPadding(view, sides, new RelativePadding(16, 8, 4, 2));
        // Left-to-right, start gets the left inset and end the right: 16+10=26, 4+24=28, bottom
        // 2+6=8, while top stays 8.
        assertArrayEquals(new int[]{26, 8, 28, 8}, new int[]{view.getPaddingStart(), view.getPaddingTop(), view.getPaddingEnd(), view.getPaddingBottom()});
        view.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        listener.onApplyInsetsWithPadding(view, sides, new RelativePadding(16, 8, 4, 2));
        // Right-to-left swaps the sides: start 16+24=40, end 4+10=14.
        assertArrayEquals(new int[]{40, 14}, new int[]{view.getPaddingStart(), view.getPaddingEnd()});

        TextHelper text = new TextHelper(view);
        new CallbackDispatcher(0, text).applyFont(Typeface.DEFAULT_BOLD);
        // The font callback stores the typeface on the helper.
        assertEquals(Typeface.DEFAULT_BOLD, text.typeface);
    }

    @Test
    public void coloursAndAnimation() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ElevationOverlayProvider overlay = new ElevationOverlayProvider(activity);
        // Red stays unchanged, white is changed, and the alpha of a half-transparent white is
        // kept.
        assertEquals(Color.RED, overlay.compositeOverlay(Color.RED, 8f));
        assertEquals(0xFFDEDCE1, overlay.compositeOverlay(Color.WHITE, 8f));
        assertEquals(0x80DEDCE1, overlay.compositeOverlay(0x80FFFFFF, 8f));

        AppBarLayout appBar = new AppBarLayout(context);
        List<Integer> tints = new ArrayList<>();
        appBar.statusBarForeground = new ColorDrawable() {
            @Override
            public void setTintList(ColorStateList tint) {
                tints.add(tint.getDefaultColor());
            }
        };
        appBar.statusBarForegroundColor = 7;
        ShapeBackground background = new ShapeBackground();
        ValueAnimator colours = ValueAnimator.ofFloat(0f, 1f);
        colours.addUpdateListener(new AppBarColorAnimator(appBar, ColorStateList.valueOf(Color.BLACK), ColorStateList.valueOf(Color.WHITE), background, 7));
        // Halfway from black to white gives 0x80 in each channel, applied to the background and
        // once as the foreground tint.
        colours.setCurrentFraction(0.5f);
        assertEquals(0xFF808080, background.getColor().getDefaultColor());
        assertEquals(Arrays.asList(0xFF808080), tints);
        List<Integer> lifted = new ArrayList<>();
        appBar.liftOnScrollListeners.add(lifted::add);
        background.state.overlay = overlay;
        // With an overlay set on the background, reaching white sends that colour once to the
        // lift-on-scroll listeners.
        colours.setCurrentFraction(1f);
        assertEquals(Arrays.asList(Color.WHITE), lifted);

        CollapsingToolbarLayout toolbar = new CollapsingToolbarLayout(context);
        ValueAnimator scrim = ValueAnimator.ofInt(0, 200);
        scrim.addUpdateListener(new AnimatorUpdateDispatcher(0, toolbar));
        scrim.setCurrentFraction(0.5f);
        // Halfway through an animation from 0 to 200 sets the scrim alpha to 100.
        assertEquals(100, toolbar.scrimAlpha);

        BottomSheetBehavior sheet = new BottomSheetBehavior();
        TextInputLayout input = new TextInputLayout(context, Robolectric.buildAttributeSet().build());
        ValueAnimator fraction = ValueAnimator.ofFloat(0f, 1f);
        fraction.addUpdateListener(new AnimatorUpdateDispatcher(1, sheet));
        // This update happens while the sheet has no shape drawable, and the test expects no
        // exception.
        fraction.setCurrentFraction(0.25f);
        sheet.materialShapeDrawable = new ShapeBackground();
        fraction.addUpdateListener(new AnimatorUpdateDispatcher(2, input));
        fraction.setCurrentFraction(0.5f);
        assertEquals(0.5f, sheet.materialShapeDrawable.state.interpolation, 0f);
        // After the drawable is set, both listeners receive the same fraction, 0.5.
        assertEquals(0.5f, input.collapsingTextHelper.expansionFraction, 0f);
    }

    @Test
    public void executorsIpcParcelsAndCompat() throws Exception {
        List<Integer> ran = new ArrayList<>();
        CountDownLatch worker = new CountDownLatch(1);
        new MainThreadExecutor().execute(() -> ran.add(3));
        new MainThreadExecutor(0, new HandlerHolder(new Handler(Looper.getMainLooper()))).execute(() -> ran.add(0));
        new MainThreadExecutor(1, (java.util.concurrent.Executor) Runnable::run).execute(() -> ran.add(1));
        new MainThreadExecutor(2, new scheduler.TaskScheduler()).execute(worker::countDown);
        // Only mode 1, running on the given direct executor, has run before the looper is idled.
        assertEquals(Arrays.asList(1), ran);
        shadowOf(Looper.getMainLooper()).idle();
        // The no-argument executor and mode 0's handler both post to the main looper, so they run
        // in posting order once it idles.
        assertEquals(Arrays.asList(1, 3, 0), ran);
        // Mode 2 hands work to the TaskScheduler, so the test waits up to five seconds on the
        // latch instead of the looper.
        assertTrue(worker.await(5, TimeUnit.SECONDS));

        RemoteProxy proxy = new RemoteProxy(new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                if (code == 0) {
                    reply.writeException(new IllegalStateException("refused"));
                } else {
                    reply.writeNoException();
                    reply.writeString(data.readString() + code);
                }
                return true;
            }
        });
        Parcel data = Parcel.obtain();
        data.writeString("call");
        assertEquals("call5", proxy.transact(data, 5).readString());
        // Code 0 makes the binder write an exception into the reply, which the proxy rethrows;
        // code 5 gets "call5" back.
        assertThrows(IllegalStateException.class, () -> proxy.transact(Parcel.obtain(), 0));

        Parcel parcel = Parcel.obtain();
        new TokenParcel("a", null, "c").writeToParcel(parcel, 0);
        // The position goes back to 0 so reading starts where writing began; the null middle field
        // survives the round trip.
        parcel.setDataPosition(0);
        TokenParcel token = TokenParcel.CREATOR.createFromParcel(parcel);
        assertEquals(Arrays.asList("a", null, "c"), Arrays.asList(token.first, token.second, token.third));

        Spliterator<Integer> spliterator = CompatUtils.spliteratorOf(List.of(1, 2, 3));
        assertEquals(3, spliterator.estimateSize());
        assertTrue(spliterator.hasCharacteristics(Spliterator.IMMUTABLE | Spliterator.SIZED));
        assertEquals("UTC", CompatUtils.getUtcTimeZone().getID());
        // The pattern keeps the second argument, 9, as its skip-block count.
        assertEquals(9, CompatUtils.createCryptoPattern(1, 9).getSkipBlocks());
    }
}
