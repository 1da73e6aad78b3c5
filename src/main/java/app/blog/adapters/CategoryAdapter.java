/*
 * Shows a list of CategoryItem rows, each with a title and an image that Glide loads from
 * ApiUrls.categoryImageBase followed by the item's image value. onCreateViewHolder picks one of
 * three row layouts from layoutStyle and wraps the row in a CategoryViewHolder. onBindViewHolder
 * then fills that holder from the item at the given position. The item list is shared with the
 * caller, so its size at each call decides the row count.
 */
package app.blog.adapters;

import transforms.CenterCropTransform;
import transforms.RoundedCornersTransform;

import android.content.Context;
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

import items.CategoryItem;

import cache.DiskCacheStrategy;

public final class CategoryAdapter extends RowAdapter {

    /**
     * Compared case-sensitively with "rv_grid", "rv_row" and "rv_category" to choose the row
     * layout.
     */
    public final String layoutStyle;

    public final Context context;

    public final List items;

    /**
     * Replaced on every onCreateViewHolder call, so it refers only to the row created last.
     */
    public View inflatedView;

    public CategoryAdapter(FragmentActivity activity, ArrayList items, String layoutStyle) {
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
        CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
        // The tag is replaced on each bind, so a recycled row never keeps the item of its previous
        // position.
        categoryViewHolder.itemView.setTag(this.items.get(position));

        // Every item must be a CategoryItem, or this cast throws ClassCastException.
        CategoryItem category = (CategoryItem) this.items.get(position);

        String text = category.title;
        categoryViewHolder.titleView.setText(text);

        // The URL is the base string concatenated with the image value. The center crop runs
        // first, then the corners are rounded with radius 16, so the rounding follows the cropped
        // bounds.
        com.bumptech.glide.Glide.getRetriever(this.context).get(this.context).load(ApiUrls.categoryImageBase + category.image)
                .apply(new RequestOptions().k().f()
                        .transform(new CenterCropTransform(), new RoundedCornersTransform(16)).diskCacheStrategy(DiskCacheStrategy.ALL).e()).into(categoryViewHolder.imageView);
    }

    @Override
    public final RowViewHolder onCreateViewHolder(RecyclerView parent) {
        if (this.layoutStyle.equals("rv_grid")) {
            this.inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_category_grid, parent, false);
        } else if (this.layoutStyle.equals("rv_row")) {
            this.inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_category_row, parent, false);
        } else if (this.layoutStyle.equals("rv_category")) {
            this.inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_category, parent, false);
        }

        // All three layouts share this holder, so each must contain the categoryTitle and
        // categoryImage ids.
        return new CategoryViewHolder(this, this.inflatedView);
    }

}
