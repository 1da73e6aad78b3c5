/*
 * Holds a comment row's author, text and date views, which DetailListAdapter.onCreateViewHolder
 * assigns after construction.
 */
package app.blog.adapters;

import android.view.View;
import android.widget.TextView;

import recycler.RowViewHolder;

public final class CommentViewHolder extends RowViewHolder {

    public TextView authorView;

    public TextView commentView;

    public TextView dateView;

    public CommentViewHolder(View view) {
        super(view);
    }

}
