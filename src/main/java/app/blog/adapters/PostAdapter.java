/*
 * Shows a list of PostItem rows, each with a title, category title, creation date, view count and
 * an image that Glide loads from ApiUrls.postImageBase plus the item's image value. layoutStyle
 * picks a small-image or a big-image card layout in onCreateViewHolder. Both layouts are wrapped
 * in a PostViewHolder, which onBindViewHolder fills from the item at the given position.
 */
package app.blog.adapters;

import transforms.CenterCropTransform;
import transforms.RoundedCornersTransform;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garlefen.blogingo.R;

import request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import recycler.RowAdapter;
import recycler.RowViewHolder;

import config.ApiUrls;

import items.PostItem;

import cache.DiskCacheStrategy;

public final class PostAdapter extends RowAdapter {

    public final Context context;

    /**
     * Compared with "rv_post_small_image_card" and "rv_post_big_image_card" to pick the card
     * layout.
     */
    public final String layoutStyle;

    public final List items;

    /**
     * Overwritten by every onCreateViewHolder call, so it holds only the last inflated card.
     */
    public View rowView;

    public Intent intent;

    public PostAdapter(FragmentActivity activity, ArrayList items, String layoutStyle) {
        this.layoutStyle = layoutStyle;
        this.context = activity;
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RowViewHolder holder, int position) {
        PostViewHolder postViewHolder = (PostViewHolder) holder;
        // The tag is replaced on each bind, so a recycled card carries the item at its current
        // position.
        postViewHolder.itemView.setTag(this.items.get(position));

        // Every item must be a PostItem, or this cast throws ClassCastException.
        PostItem post = (PostItem) this.items.get(position);

        String text = post.title;
        postViewHolder.titleView.setText(text);

        // The image is center-cropped first, then its corners are rounded with radius 16.
        com.bumptech.glide.Glide.getRetriever(this.context).get(this.context).load(ApiUrls.postImageBase + post.image)
                .apply(new RequestOptions().k().f()
                        .transform(new CenterCropTransform(), new RoundedCornersTransform(16)).diskCacheStrategy(DiskCacheStrategy.ALL).e()).into(postViewHolder.imageView);

        text = post.categoryTitle;
        postViewHolder.categoryView.setText(text);

        text = post.createdAt;
        postViewHolder.dateView.setText(text);

        // Because text is a String, the view count is set as characters, not through the
        // setText(int) resource-id overload.
        text = post.views;
        postViewHolder.viewsView.setText(text);
    }

    @Override
    public final RowViewHolder onCreateViewHolder(RecyclerView parent) {
        if (this.layoutStyle.equals("rv_post_small_image_card")) {
            this.rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_post_small_image_card, parent, false);
        } else if (this.layoutStyle.equals("rv_post_big_image_card")) {
            this.rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_post_big_image_card, parent, false);
        }

        return new PostViewHolder(this, this.rowView);
    }

}
