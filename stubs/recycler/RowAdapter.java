// Stand-in for AndroidX RecyclerView.Adapter: a change notice makes the list rebuild its rows.
package recycler;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RowAdapter {

    public RecyclerView recyclerView;

    public abstract int getItemCount();

    public abstract void onBindViewHolder(RowViewHolder holder, int position);

    public abstract RowViewHolder onCreateViewHolder(RecyclerView parent);

    public final void notifyDataSetChanged() {
        if (recyclerView != null) {
            recyclerView.requestRebuild();
        }
    }
}
