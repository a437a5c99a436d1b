/*
 * Supplies a blank spacer row under view type 600: each holder is inflated from a fixed spacing
 * layout, and binding does nothing.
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

public class SpaceAdapterDelegate implements AdapterDelegate {

    static class VH extends RecyclerView.ViewHolder {

        public VH(View itemView) {
            super(itemView);
        }
    }

    private LayoutInflater inflater;

    public SpaceAdapterDelegate(Activity activity) {
        this.inflater = activity.getLayoutInflater();
    }

    @Override
    public int getViewType() {
        return 600;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        // With attachToRoot set to false, the RecyclerView attaches the view itself and the
        // parent's layout params still apply.
        return new VH(inflater.inflate(R.layout.sdk_finance_asset_item_space, parent, false));
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, ViewModel viewModel, List payloads) {
    }
}
