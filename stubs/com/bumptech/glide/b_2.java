// Stand-in for Glide's entry point: the shared loader that fetches image bytes on worker threads and
// keeps the decoded bitmaps by URL.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.manager.m_2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class b_2 {

    public static final b_2 INSTANCE = new b_2();

    public final Map<String, Bitmap> memoryCache = new ConcurrentHashMap<>();
    public final ExecutorService fetchers = Executors.newFixedThreadPool(2, runnable -> {
        Thread thread = new Thread(runnable, "image-loader");
        thread.setDaemon(true);
        return thread;
    });

    public static b_2 a(Context context) {
        return INSTANCE;
    }

    /** The retriever of the request managers. */
    public static m_2 b(Context context) {
        return new m_2(INSTANCE);
    }
}
