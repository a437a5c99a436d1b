package com.lanrovan.android.financelib.ui;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

/**
 * Shows the items of one view type in a {@link MultiTypeAdapter}.
 */
public interface AdapterDelegate<VM extends ViewModel, VH extends RecyclerView.ViewHolder> {
    int getViewType();

    RecyclerView.ViewHolder createViewHolder(ViewGroup parent);

    void bindViewHolder(VH holder, VM viewModel, List<Object> payloads);
}
