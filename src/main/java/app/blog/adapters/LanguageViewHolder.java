/*
 * Holds the title and locale views of one language row that DetailListAdapter creates, looked up
 * once per row, and makes the row clickable with code 6.
 */
package app.blog.adapters;

import android.view.View;
import android.widget.TextView;

import com.garlefen.blogingo.R;

import listeners.ItemClickListener;

import recycler.RowViewHolder;

public final class LanguageViewHolder extends RowViewHolder {

    public final TextView titleView;

    public final TextView localeView;

    public final DetailListAdapter adapter;

    public LanguageViewHolder(DetailListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.titleView = view.findViewById(R.id.tv_language_title);
        // The rv_language_row layout must contain this id, because binding writes the locale text
        // into it.
        this.localeView = view.findViewById(R.id.tv_language_locale);
        view.setOnClickListener(new ItemClickListener(this, 6, adapter));
    }

}
