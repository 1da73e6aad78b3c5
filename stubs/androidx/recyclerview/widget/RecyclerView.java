// Stand-in for AndroidX's RecyclerView: a LinearLayout that, for each item in turn, creates its row
// holder, binds it and adds its view. A change notice rebuilds all rows on the next main-loop turn.
package androidx.recyclerview.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import recycler.RowAdapter;
import recycler.RowViewHolder;

public class RecyclerView extends LinearLayout {

    public RowAdapter adapter;
    public boolean rebuildPending;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Every row is built anyway, so a fixed size changes nothing here. */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        setOrientation(layoutManager.orientation);
    }

    public void setAdapter(RowAdapter adapter) {
        this.adapter = adapter;
        adapter.recyclerView = this;
        rebuild();
    }

    public void requestRebuild() {
        if (!rebuildPending) {
            rebuildPending = true;
            new Handler(Looper.getMainLooper()).post(this::rebuild);
        }
    }

    public void rebuild() {
        rebuildPending = false;
        removeAllViews();
        for (int position = 0; position < adapter.getItemCount(); position++) {
            RowViewHolder holder = adapter.onCreateViewHolder(this);
            adapter.onBindViewHolder(holder, position);
            addView(holder.itemView);
        }
    }
}
