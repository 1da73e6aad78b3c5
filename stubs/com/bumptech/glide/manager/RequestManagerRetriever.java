// Stand-in for Glide's RequestManagerRetriever: hands out the request manager for a context.
package com.bumptech.glide.manager;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class RequestManagerRetriever {

    public final Glide glide;

    /** The frame waiter and the lifecycle-scoped retriever are this retriever too. */
    public final RequestManagerRetriever frameWaiter = this;
    public final RequestManagerRetriever lifecycleRequestManagerRetriever = this;

    public RequestManagerRetriever(Glide glide) {
        this.glide = glide;
    }

    public RequestManager get(Context context) {
        return new RequestManager(glide, context);
    }

    public RequestManager get(FragmentActivity activity) {
        return get((Context) activity);
    }

    /** Loads are not tied to a lifecycle here, so there is nothing to register for the activity. */
    public void registerSelf(FragmentActivity activity) {
    }

    public RequestManager getOrCreate(Context context, Glide glide, Object lifecycle, FragmentManager fragmentManager, boolean visible) {
        return new RequestManager(glide, context);
    }
}
