// Stand-in for the HListView library's HListView: every adapter item laid out in one scrolling row.
package it.sephiroth.android.library.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

public class HListView extends AdapterView<ListAdapter> {
    private LinearLayout row;
    private ListAdapter adapter;
    private OnItemClickListener onItemClickListener;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fill();
        }

        @Override
        public void onInvalidated() {
            fill();
        }
    };

    public HListView(Context context) {
        super(context);
        init(context);
    }

    public HListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        fill();
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.onItemClickListener = l;
    }

    private void fill() {
        row.removeAllViews();
        final ListAdapter a = adapter;
        if (a == null) {
            return;
        }
        for (int i = 0; i < a.getCount(); i++) {
            final int position = i;
            // Each item view is built up front with a null convertView and rebuilt on every data
            // change, unlike the library, which like ListView creates only visible items and
            // recycles them.
            final View itemView = a.getView(i, null, row);
            if (itemView == null) {
                continue;
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OnItemClickListener l = onItemClickListener;
                    if (l != null) {
                        l.onItemClick(HListView.this, itemView, position, a.getItemId(position));
                    }
                }
            });
            row.addView(itemView);
        }
    }
}
