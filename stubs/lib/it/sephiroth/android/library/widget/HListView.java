// Stand-in for the sephiroth HListView library, not served by any registry here: a horizontal
// list that shows one view per adapter item in a row, rebuilds when the adapter's data changes
// (handing old views back to getView as convertView) and reports item taps to the
// OnItemClickListener.
package it.sephiroth.android.library.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import java.util.ArrayList;

public class HListView extends AdapterView<ListAdapter> {
    private final LinearLayout itemsLayout;
    private final ArrayList<Integer> childViewTypes = new ArrayList<>();
    private ListAdapter adapter;

    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            layoutItems();
        }

        @Override
        public void onInvalidated() {
            layoutItems();
        }
    };

    private final OnClickListener itemClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = itemsLayout.indexOfChild(v);
            if (adapter != null && position >= 0 && position < adapter.getCount() && adapter.isEnabled(position)) {
                performItemClick(v, position, adapter.getItemId(position));
            }
        }
    };

    public HListView(Context context) {
        this(context, null);
    }

    public HListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(itemsLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }
        layoutItems();
    }

    private void layoutItems() {
        SparseArray<ArrayList<View>> scrap = new SparseArray<>();
        for (int i = 0; i < itemsLayout.getChildCount(); i++) {
            int type = childViewTypes.get(i);
            if (type == Adapter.IGNORE_ITEM_VIEW_TYPE) {
                continue;
            }
            ArrayList<View> views = scrap.get(type);
            if (views == null) {
                views = new ArrayList<>();
                scrap.put(type, views);
            }
            views.add(itemsLayout.getChildAt(i));
        }
        itemsLayout.removeAllViews();
        childViewTypes.clear();
        if (adapter == null) {
            return;
        }
        for (int position = 0; position < adapter.getCount(); position++) {
            int type = adapter.getItemViewType(position);
            ArrayList<View> views = type == Adapter.IGNORE_ITEM_VIEW_TYPE ? null : scrap.get(type);
            View convertView = views != null && !views.isEmpty() ? views.remove(0) : null;
            View child = adapter.getView(position, convertView, itemsLayout);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            LinearLayout.LayoutParams itemLp = lp == null
                    ? new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
                    : new LinearLayout.LayoutParams(lp);
            child.setOnClickListener(itemClickListener);
            itemsLayout.addView(child, itemLp);
            childViewTypes.add(type);
        }
    }
}
