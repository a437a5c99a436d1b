package com.lanrovan.sdk.ebanklogin.app.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A list whose rows carry action views: a click on a view with one of the action ids goes to the
 * listener with its row and position. A tapped row stays checked until collapse().
 */
public class ActionSlideExpandableListView extends ListView {
    private OnActionClickListener listener;
    private int[] actionIds = new int[0];

    public ActionSlideExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChoiceMode(CHOICE_MODE_SINGLE);
    }

    public void setItemActionListener(OnActionClickListener listener, int... actionIds) {
        this.listener = listener;
        this.actionIds = actionIds;
    }

    public void collapse() {
        clearChoices();
    }

    @Override
    public void setAdapter(final ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new BaseAdapter() {
            public int getCount() { return adapter.getCount(); }
            public Object getItem(int position) { return adapter.getItem(position); }
            public long getItemId(int position) { return adapter.getItemId(position); }
            public int getViewTypeCount() { return adapter.getViewTypeCount(); }
            public int getItemViewType(int position) { return adapter.getItemViewType(position); }
            public void registerDataSetObserver(DataSetObserver observer) { adapter.registerDataSetObserver(observer); }
            public void unregisterDataSetObserver(DataSetObserver observer) { adapter.unregisterDataSetObserver(observer); }

            public View getView(final int position, View convertView, ViewGroup parent) {
                final View row = adapter.getView(position, convertView, parent);
                for (int id : actionIds) {
                    View action = row.findViewById(id);
                    if (action != null) {
                        action.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View clicked) {
                                if (listener != null) {
                                    listener.onClick(row, clicked, position);
                                }
                            }
                        });
                    }
                }
                return row;
            }
        });
    }

    public interface OnActionClickListener {
        void onClick(View itemView, View clickedView, int position);
    }
}
