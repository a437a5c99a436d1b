/*
 * Supplies a static divider row that inflates the divider layout and binds nothing.
 */
package com.finance.asset.presentation.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sdkfinanceasset.R;
import com.lanrovan.android.financelib.ui.AdapterDelegate;
import com.lanrovan.android.financelib.ui.ViewModel;

import java.util.List;

/**
 * Uses the raw interface type because no view model is bound, so any holder and model are
 * accepted.
 */
public class DividerAdapterDelegate implements AdapterDelegate {
    private LayoutInflater layoutInflater;

    public DividerAdapterDelegate(Activity activity) {
        this.layoutInflater = activity.getLayoutInflater();
    }

    @Override
    public int getViewType() {
        return 700;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new VH(layoutInflater.inflate(R.layout.sdk_finance_asset_item_divider, parent, false));
    }

    /**
     * Left empty because the divider has no content per item, so a recycled holder needs no reset.
     */
    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, ViewModel viewModel, List payloads) {
        //do nothing
    }

    static class VH extends RecyclerView.ViewHolder {

        public VH(View itemView) {
            super(itemView);
        }
    }
}
