package com.lanrovan.android.financelib.ui;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.Space;

import com.lanrovan.lib.common.assist.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A RecyclerView adapter whose items ({@link ViewModel}s) are shown by the {@link AdapterDelegate}
 * added for their view type; an item with no delegate gets an empty row.
 */
public class MultiTypeAdapter<T extends ViewModel> extends RecyclerView.Adapter {
    private static final String TAG = MultiTypeAdapter.class.getSimpleName();
    private final List<ViewModel> items = new ArrayList<>();
    private final SparseArray<AdapterDelegate> delegates = new SparseArray<>();

    public void addDelegate(AdapterDelegate delegate) {
        delegates.put(delegate.getViewType(), delegate);
    }

    public ViewModel getItem(int position) {
        return items.get(position);
    }

    public void setItems(List<? extends ViewModel> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    public void addItem(ViewModel item) {
        items.add(item);
        notifyItemInserted(items.size() - 1);
    }

    public void addItems(List<? extends ViewModel> newItems) {
        int start = items.size();
        items.addAll(newItems);
        notifyItemRangeInserted(start, newItems.size());
    }

    /** Replaces the equal item where it stands, or adds the item when none is equal. */
    public void updateItem(ViewModel item) {
        int index = items.indexOf(item);
        if (index < 0) {
            addItem(item);
        } else {
            items.set(index, item);
            notifyItemChanged(index);
        }
    }

    public int indexOf(ViewModel item) {
        return items.indexOf(item);
    }

    public void removeItem(int position) {
        if (position >= 0 && position < items.size()) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    /** Puts the items in rank order and shows them again. */
    @SuppressWarnings("unchecked")
    public void refresh() {
        Collections.sort((List) items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getViewType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AdapterDelegate delegate = delegates.get(viewType);
        if (delegate != null) {
            return delegate.createViewHolder(parent);
        }
        Log.error(TAG, "AdapterDelegate for viewType " + viewType + " not found!");
        return new RecyclerView.ViewHolder(new Space(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        AdapterDelegate delegate = delegates.get(holder.getItemViewType());
        if (delegate != null) {
            delegate.bindViewHolder(holder, getItem(position), payloads);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void prependItem(ViewModel item) {
        items.add(0, item);
        notifyItemInserted(0);
    }

    /** Columns the item takes in a two-column grid: write mode 1 takes one, any other the row. */
    public int getSpanSize(int position) {
        return getItem(position).getWriteMode() == 1 ? 1 : 2;
    }

    /** Called when a load ends: puts what came in rank order. */
    public void onRefreshComplete() {
        refresh();
    }
}
