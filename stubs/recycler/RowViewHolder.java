// Stand-in for AndroidX RecyclerView.ViewHolder: the row view of one item.
package recycler;

import android.view.View;

public class RowViewHolder {

    public final View itemView;

    public RowViewHolder(View itemView) {
        this.itemView = itemView;
    }
}
