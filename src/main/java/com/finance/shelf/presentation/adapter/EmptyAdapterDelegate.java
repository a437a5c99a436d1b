/*
 * Supplies the static empty-state row: createViewHolder inflates the empty layout into a bare
 * holder, and getViewType reports 400.
 */
package com.finance.shelf.presentation.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sdkfinanceshelf.R;
import com.lanrovan.android.financelib.ui.AdapterDelegate;
import com.lanrovan.android.financelib.ui.ViewModel;

import java.util.List;

public class EmptyAdapterDelegate implements AdapterDelegate {
    private LayoutInflater layoutInflater;

    /**
     * Only the inflater is kept; the activity itself is not held.
     */
    public EmptyAdapterDelegate(Activity activity) {
        layoutInflater = activity.getLayoutInflater();
    }

    @Override
    public int getViewType() {
        return 400;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new VH(layoutInflater.inflate(R.layout.sdk_finance_shelf_empty, parent, false));
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, ViewModel viewModel, List payloads) {
    }

    static class VH extends RecyclerView.ViewHolder {
        public VH(View itemView) {
            super(itemView);
        }
    }
}
