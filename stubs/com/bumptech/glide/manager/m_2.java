// Stand-in for Glide's RequestManagerRetriever: hands out the request manager for a context.
package com.bumptech.glide.manager;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.b_2;
import com.bumptech.glide.n_2;

public class m_2 {

    public final b_2 glide;

    /** The frame waiter (v) and the fragment-scoped factory (w) are this retriever too. */
    public final m_2 v = this;
    public final m_2 w = this;

    public m_2(b_2 glide) {
        this.glide = glide;
    }

    public n_2 b(Context context) {
        return new n_2(glide, context);
    }

    public n_2 c(Activity activity) {
        return b(activity);
    }

    public n_2 get(FragmentActivity activity) {
        return b(activity);
    }

    /** Loads are not tied to a lifecycle here, so there is nothing to register for the activity. */
    public void e(FragmentActivity activity) {
    }

    public n_2 a(Context context, b_2 glide, Object lifecycleKey, FragmentManager fragmentManager, boolean visible) {
        return new n_2(glide, context);
    }
}
