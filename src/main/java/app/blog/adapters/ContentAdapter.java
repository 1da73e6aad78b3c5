/*
 * Shows either ad rows or page rows, as fixed by viewType at construction. With 0, every item must
 * be an AdItem, bound to an AdViewHolder with a title and a Glide-loaded image. With any other
 * value, every item must be a PageItem, bound to a PageViewHolder with only a title.
 * onCreateViewHolder and onBindViewHolder switch on the same final viewType, so the holder created
 * always matches the cast made when binding.
 */
package app.blog.adapters;

import transforms.CenterCropTransform;
import transforms.RoundedCornersTransform;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garlefen.blogingo.R;

import request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import recycler.RowAdapter;
import recycler.RowViewHolder;

import config.ApiUrls;

import items.AdItem;
import items.PageItem;

import cache.DiskCacheStrategy;

public final class ContentAdapter extends RowAdapter {

    /**
     * Final, so one adapter never mixes ad rows and page rows.
     */
    public final int viewType;

    public final Context context;

    public final List items;

    /**
     * Overwritten by each onCreateViewHolder call; only the last created row is kept.
     */
    public View inflatedView;

    public ContentAdapter(Context context, ArrayList items, int viewType) {
        this.viewType = viewType;
        this.context = context;
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        // Both branches return the list size, so the count does not depend on viewType.
        switch (this.viewType) {
            case 0:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public final void onBindViewHolder(RowViewHolder holder, int position) {
        switch (this.viewType) {
            case 0:
                AdViewHolder adViewHolder = (AdViewHolder) holder;
                adViewHolder.itemView.setTag(this.items.get(position));

                // Throws ClassCastException if the list holds anything other than AdItem.
                AdItem ad = (AdItem) this.items.get(position);

                String text = ad.title;
                adViewHolder.titleView.setText(text);

                // The image URL is ApiUrls.adImageBase plus the ad's image value; the image is
                // center-cropped, then its corners are rounded with radius 16.
                com.bumptech.glide.Glide.getRetriever(this.context).get(this.context).load(ApiUrls.adImageBase + ad.image)
                        .apply(new RequestOptions().k().f()
                                .transform(new CenterCropTransform(), new RoundedCornersTransform(16)).diskCacheStrategy(DiskCacheStrategy.ALL).e()).into(adViewHolder.imageView);
                break;
            default:
                PageViewHolder pageViewHolder = (PageViewHolder) holder;
                pageViewHolder.itemView.setTag(this.items.get(position));

                // The text variable declared in the ad case is in scope for the whole switch body
                // and is assigned here before use, so this line compiles without a new
                // declaration.
                text = ((PageItem) this.items.get(position)).title;
                pageViewHolder.titleView.setText(text);
                break;
        }
    }

    @Override
    public final RowViewHolder onCreateViewHolder(RecyclerView parent) {
        switch (this.viewType) {
            case 0:
                this.inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_ad, parent, false);

                return new AdViewHolder(this, this.inflatedView);
            default:
                // Page rows use rv_page_row, which must contain tvPageTitle for PageViewHolder.
                this.inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_page_row, parent, false);

                return new PageViewHolder(this, this.inflatedView);
        }
    }

}
