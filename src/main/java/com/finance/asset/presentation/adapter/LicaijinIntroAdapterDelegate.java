/*
 * Supplies a fixed intro row for a multi-type RecyclerView list under view type 1500. Each holder
 * is inflated from one layout, and binding does nothing, so the row shows only what that layout
 * itself contains.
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

public class LicaijinIntroAdapterDelegate implements AdapterDelegate {

    static class VH extends RecyclerView.ViewHolder {

        public VH(View itemView) {
            super(itemView);
        }
    }

    private LayoutInflater inflater;

    public LicaijinIntroAdapterDelegate(Activity activity) {
        this.inflater = activity.getLayoutInflater();
    }

    @Override
    public int getViewType() {
        return 1500;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        // Passing attachToRoot as false lets the RecyclerView add the view itself, while the
        // parent's layout params are still applied to it.
        return new VH(inflater.inflate(R.layout.sdk_finance_asset_item_licaijin_intro, parent, false));
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, ViewModel viewModel, List payloads) {
    }
}
