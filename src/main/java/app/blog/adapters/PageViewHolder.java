/*
 * Holds the title view of one page row that ContentAdapter creates and makes the whole row
 * clickable with code 7.
 */
package app.blog.adapters;

import android.view.View;
import android.widget.TextView;

import com.garlefen.blogingo.R;

import listeners.ItemClickListener;

import recycler.RowViewHolder;

public final class PageViewHolder extends RowViewHolder {

    public final TextView titleView;

    public final ContentAdapter adapter;

    public PageViewHolder(ContentAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.titleView = view.findViewById(R.id.tvPageTitle);
        view.setOnClickListener(new ItemClickListener(this, 7, adapter));
    }

}
