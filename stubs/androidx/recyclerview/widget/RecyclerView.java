// Stand-in for the RecyclerView library's RecyclerView: a vertical scrolling list that makes and binds one row per item; a change notice rebinds them.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ScrollView {
    public final LinearLayout rows;
    public final List<ViewHolder> holders = new ArrayList<>();
    public Adapter adapter;
    public LayoutManager layoutManager;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.a.view = null;
        }
        this.adapter = adapter;
        rows.removeAllViews();
        holders.clear();
        if (adapter != null) {
            adapter.a.view = this;
            update();
        }
    }

    /**
     * Rows are always stacked top to bottom, whatever the layout manager says.
     */
    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    /**
     * Binds a row for every item: rows already made are bound again, missing ones are made and
     * rows beyond the item count are removed.
     */
    @SuppressWarnings("unchecked")
    public final void update() {
        int count = adapter.getItemCount();
        while (holders.size() > count) {
            holders.remove(holders.size() - 1);
            rows.removeViewAt(rows.getChildCount() - 1);
        }
        for (int position = 0; position < count; position++) {
            if (position == holders.size()) {
                ViewHolder holder = adapter.onCreateViewHolder(rows, adapter.getItemViewType(position));
                holders.add(holder);
                rows.addView(holder.itemView);
            }
            adapter.onBindViewHolder(holders.get(position), position);
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
    }

    /**
     * The adapter's change notice: b() rebinds the list the adapter is shown in.
     */
    public static class AdapterObservable {
        public RecyclerView view;

        public void b() {
            if (view != null) {
                view.update();
            }
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        public final AdapterObservable a = new AdapterObservable();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public long getItemId(int position) {
            return -1;
        }

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            a.b();
        }
    }
}
