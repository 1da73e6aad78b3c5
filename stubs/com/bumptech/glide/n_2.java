// Stand-in for Glide's RequestManager: starts a load for a URL.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class n_2 {

    public final b_2 t;
    public final Context u;

    public n_2(b_2 glide, Context context) {
        this.t = glide;
        this.u = context;
    }

    public l_2 m(String url) {
        return new l_2(t, this, Drawable.class, u).load(url);
    }

    public l_2 load(String url) {
        return m(url);
    }
}
