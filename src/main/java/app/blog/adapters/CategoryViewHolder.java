/*
 * Holds the title and image views of one category row that CategoryAdapter creates, looked up once
 * per row, and makes the whole row clickable with code 4.
 */
package app.blog.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlefen.blogingo.R;

import listeners.ItemClickListener;

import recycler.RowViewHolder;

public final class CategoryViewHolder extends RowViewHolder {

    public final TextView titleView;

    public final ImageView imageView;

    public final CategoryAdapter adapter;

    public CategoryViewHolder(CategoryAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.titleView = view.findViewById(R.id.categoryTitle);
        this.imageView = view.findViewById(R.id.categoryImage);
        // The owning adapter is passed along with the holder, so the listener can reach both.
        view.setOnClickListener(new ItemClickListener(this, 4, adapter));
    }

}
