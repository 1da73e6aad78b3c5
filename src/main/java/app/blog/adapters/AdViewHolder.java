/*
 * Holds the title and image views of one ad row that ContentAdapter creates, looked up once so
 * each bind can fill them directly, and makes the whole row clickable.
 */
package app.blog.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlefen.blogingo.R;

import listeners.ItemClickListener;

import recycler.RowViewHolder;

public final class AdViewHolder extends RowViewHolder {

    public final TextView titleView;

    public final ImageView imageView;

    public final ContentAdapter adapter;

    public AdViewHolder(ContentAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.titleView = view.findViewById(R.id.adTitle);
        this.imageView = view.findViewById(R.id.adImage);
        // The row passes code 3, which differs from the code each other holder here gives
        // ItemClickListener.
        view.setOnClickListener(new ItemClickListener(this, 3, adapter));
    }

}
