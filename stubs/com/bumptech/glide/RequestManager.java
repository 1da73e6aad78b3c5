// Stand-in for Glide's RequestManager: starts a load for a URL.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class RequestManager {

    public final Glide glide;
    public final Context context;

    public RequestManager(Glide glide, Context context) {
        this.glide = glide;
        this.context = context;
    }

    public RequestBuilder load(String url) {
        return new RequestBuilder(glide, this, Drawable.class, context).load(url);
    }
}
