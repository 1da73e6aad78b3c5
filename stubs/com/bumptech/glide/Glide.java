// Stand-in for Glide's entry point: the shared loader that fetches image bytes on worker threads and
// keeps the decoded bitmaps by URL.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.manager.RequestManagerRetriever;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Glide {

    public static final Glide INSTANCE = new Glide();

    public final Map<String, Bitmap> memoryCache = new ConcurrentHashMap<>();
    public final ExecutorService fetchers = Executors.newFixedThreadPool(2, runnable -> {
        Thread thread = new Thread(runnable, "image-loader");
        thread.setDaemon(true);
        return thread;
    });

    public static Glide get(Context context) {
        return INSTANCE;
    }

    /** The retriever of the request managers. */
    public static RequestManagerRetriever getRetriever(Context context) {
        return new RequestManagerRetriever(INSTANCE);
    }
}
