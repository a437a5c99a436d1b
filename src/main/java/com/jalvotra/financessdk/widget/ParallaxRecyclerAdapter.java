package com.jalvotra.financessdk.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * A recycler adapter over a data list with an optional header view as its first row; subclasses
 * make and bind the rows of the list.
 */
public abstract class ParallaxRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_TYPE_HEADER = Integer.MIN_VALUE;

    private final List<T> dataList;
    private View header;
    private boolean footerEnabled = true;

    public ParallaxRecyclerAdapter(List<T> dataList) {
        this.dataList = dataList;
    }

    public List<T> getDataList() {
        return dataList;
    }

    public abstract void bindViewHolder(RecyclerView.ViewHolder viewHolder, ParallaxRecyclerAdapter<T> adapter, int position);

    public abstract RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup, ParallaxRecyclerAdapter adapter, int viewType);

    public abstract int getItemCount(ParallaxRecyclerAdapter<T> adapter);

    public int getDisplayViewType(int position) {
        return 0;
    }

    public void addHeaderView(View header, RecyclerView recyclerView) {
        this.header = header;
        notifyDataSetChanged();
    }

    public void setFooterEnabled(boolean footerEnabled) {
        this.footerEnabled = footerEnabled;
    }

    /**
     * Shows the given rows; the list handed to the constructor is kept and refilled.
     */
    public void updateItems(List<T> items) {
        if (items != dataList) {
            dataList.clear();
            dataList.addAll(items);
        }
        notifyDataSetChanged();
    }

    private int headerCount() {
        return header != null ? 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerCount()) {
            return VIEW_TYPE_HEADER;
        }
        return getDisplayViewType(position - headerCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_HEADER) {
            if (header.getParent() instanceof ViewGroup) {
                ((ViewGroup) header.getParent()).removeView(header);
            }
            return new RecyclerView.ViewHolder(header) {
            };
        }
        return createViewHolder(parent, this, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position >= headerCount()) {
            bindViewHolder(holder, this, position - headerCount());
        }
    }

    @Override
    public int getItemCount() {
        return getItemCount(this) + headerCount();
    }
}
