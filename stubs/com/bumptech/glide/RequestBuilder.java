// Stand-in for Glide's RequestBuilder: the image (a URL to fetch, or a bitmap) and the options, put
// into an ImageView on the main looper.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

import request.RequestOptions;

/**
 * Holds a URL or bitmap and options, then fills the view from the memory cache or a worker fetch.
 * Unlike Glide, a second into() on the same view doesn't cancel the first, so a slower earlier
 * fetch can overwrite a newer image.
 */
public class RequestBuilder {

    public final Glide glide;
    public final Context context;
    public String url;
    public Bitmap bitmap;
    public RequestOptions options = new RequestOptions();

    public RequestBuilder(Glide glide, RequestManager requestManager, Class<?> resourceClass, Context context) {
        this.glide = glide;
        this.context = context;
    }

    public RequestBuilder load(String url) {
        this.url = url;
        return this;
    }

    public RequestBuilder load(Bitmap bitmap) {
        this.bitmap = bitmap;
        return this;
    }

    public RequestBuilder apply(RequestOptions options) {
        this.options = options;
        return this;
    }

    public void into(ImageView view) {
        options.applyTo(view);
        Bitmap ready = bitmap != null ? bitmap : glide.memoryCache.get(url);
        if (ready != null) {
            view.setImageBitmap(ready);
            return;
        }
        Handler main = new Handler(Looper.getMainLooper());
        glide.fetchers.execute(() -> {
            try (InputStream in = new URL(url).openStream()) {
                Bitmap fetched = BitmapFactory.decodeStream(in);
                if (fetched != null) {
                    glide.memoryCache.put(url, fetched);
                    main.post(() -> view.setImageBitmap(fetched));
                }
            } catch (Exception e) {
                android.util.Log.d("Glide", "Load failed for " + url + ": " + e);
            }
        });
    }
}
