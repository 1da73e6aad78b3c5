/*
 * Looks up the title, image, category, view count and date views of one post card once, so
 * PostAdapter can fill them on each bind. Both card layouts PostAdapter inflates must contain all
 * five ids, since binding writes to every one. The whole card is clickable through
 * ItemClickListener with code 8.
 */
package app.blog.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlefen.blogingo.R;

import listeners.ItemClickListener;

import recycler.RowViewHolder;

public final class PostViewHolder extends RowViewHolder {

    public final TextView titleView;

    public final ImageView imageView;

    public final TextView categoryView;

    public final TextView viewsView;

    public final TextView dateView;

    public final PostAdapter adapter;

    public PostViewHolder(PostAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.titleView = view.findViewById(R.id.textViewTitle);
        this.imageView = view.findViewById(R.id.imageViewImage);
        this.categoryView = view.findViewById(R.id.textViewCategoryTitle);
        this.viewsView = view.findViewById(R.id.textViewViews);
        this.dateView = view.findViewById(R.id.textViewCreatedAt);
        // The owning PostAdapter is passed with the holder.
        view.setOnClickListener(new ItemClickListener(this, 8, adapter));
    }

}
