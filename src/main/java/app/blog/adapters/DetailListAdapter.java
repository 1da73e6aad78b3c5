/*
 * Shows either comment rows or language rows, as chosen by viewType. With 0, it binds a
 * CommentItem's author, text and creation date into a CommentViewHolder. With any other value, it
 * binds a LanguageItem's title and locale into a LanguageViewHolder. Comment holders get their
 * views and click listener in onCreateViewHolder, while LanguageViewHolder looks up its own. For
 * language rows, binding compares each locale with SplashActivity.currentLocale to show the check
 * icon or the arrow and to set the title colour.
 */
package app.blog.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garlefen.blogingo.R;
import com.garlefen.blogingo.activity.SplashActivity;

import java.util.ArrayList;
import java.util.List;

import listeners.ItemClickListener;

import recycler.RowAdapter;
import recycler.RowViewHolder;

import items.CommentItem;
import items.LanguageItem;

import helpers.StringHelper;

public final class DetailListAdapter extends RowAdapter {

    /**
     * Final and read by all three overridden methods, so creation and binding always agree on the
     * row kind.
     */
    public final int viewType;

    public final Context context;

    public final List items;

    /**
     * Replaced by each onCreateViewHolder call; holds only the last inflated row.
     */
    public View rowView;

    /**
     * primaryView, secondaryView and tertiaryView hold views of whichever row was bound last. They
     * are reassigned at the start of each bind, before they are read.
     */
    public TextView primaryView;

    public View secondaryView;

    public View tertiaryView;

    public DetailListAdapter(Context context, ArrayList items, int viewType) {
        this.viewType = viewType;
        this.context = context;
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        // Both branches return the list size, so the count is the same for either row kind.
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
                CommentViewHolder commentViewHolder = (CommentViewHolder) holder;
                commentViewHolder.itemView.setTag(this.items.get(position));

                // Every item must be a CommentItem when viewType is 0, or this cast throws.
                CommentItem commentItem = (CommentItem) this.items.get(position);

                String text = commentItem.authorName;
                commentViewHolder.authorView.setText(text);

                text = commentItem.comment;
                commentViewHolder.commentView.setText(text);

                text = commentItem.createdAt;
                commentViewHolder.dateView.setText(text);
                // These lookups find the same author, comment and date views the holder already
                // holds.
                this.primaryView = commentViewHolder.itemView.findViewById(R.id.tv_author_name);
                this.secondaryView = commentViewHolder.itemView.findViewById(R.id.tv_comment);
                this.tertiaryView = commentViewHolder.itemView.findViewById(R.id.tv_created_at);
                break;
            default:
                LanguageViewHolder languageViewHolder = (LanguageViewHolder) holder;
                languageViewHolder.itemView.setTag(this.items.get(position));

                // Every item must be a LanguageItem for any viewType other than 0.
                LanguageItem languageItem = (LanguageItem) this.items.get(position);

                text = languageItem.title;
                languageViewHolder.titleView.setText(text);

                text = StringHelper.appendAll(new StringBuilder("("), languageItem.locale, ")");
                languageViewHolder.localeView.setText(text);
                // A null locale fails at the equals check.
                this.primaryView = languageViewHolder.itemView.findViewById(R.id.tv_language_title);
                this.secondaryView = languageViewHolder.itemView.findViewById(R.id.iv_ic_arrow);
                this.tertiaryView = languageViewHolder.itemView.findViewById(R.id.iv_ic_check);

                // Marks the row of the current language with the check icon, and unmarks a row
                // bound again to another language.
                if (languageItem.locale.equals(SplashActivity.currentLocale)) {
                    this.secondaryView.setVisibility(View.GONE);
                    this.tertiaryView.setVisibility(View.VISIBLE);
                    // The current language's title is black (#000000); every other row uses
                    // textSecondary resolved from the adapter's context.
                    this.primaryView.setTextColor(Color.parseColor("#000000"));
                } else {
                    // Both branches set all three views, so a recycled row never keeps a state
                    // from its previous language.
                    this.secondaryView.setVisibility(View.VISIBLE);
                    this.tertiaryView.setVisibility(View.GONE);
                    this.primaryView.setTextColor(this.context.getColor(R.color.textSecondary));
                }
                break;
        }
    }

    @Override
    public final RowViewHolder onCreateViewHolder(RecyclerView parent) {
        switch (this.viewType) {
            case 0:
                this.rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_comment_row, parent, false);

                // CommentViewHolder's constructor takes only the view, so its fields and click
                // listener, with code 5, are set here.
                CommentViewHolder commentViewHolder = new CommentViewHolder(this.rowView);
                commentViewHolder.authorView = this.rowView.findViewById(R.id.tv_author_name);
                commentViewHolder.commentView = this.rowView.findViewById(R.id.tv_comment);
                commentViewHolder.dateView = this.rowView.findViewById(R.id.tv_created_at);
                this.rowView.setOnClickListener(new ItemClickListener(commentViewHolder, 5, this));

                return commentViewHolder;
            default:
                this.rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_language_row, parent, false);

                // LanguageViewHolder finds its own title and locale views and sets its own
                // listener.
                return new LanguageViewHolder(this, this.rowView);
        }
    }

}
