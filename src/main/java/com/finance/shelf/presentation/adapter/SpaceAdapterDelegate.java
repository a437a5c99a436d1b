/*
 * Renders a spacer row under view type 600 from a static layout. It uses the raw delegate
 * interface, so it accepts any holder and view model type.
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

public class SpaceAdapterDelegate implements AdapterDelegate {

    private LayoutInflater inflater;

    public SpaceAdapterDelegate(Activity activity) {
        inflater = activity.getLayoutInflater();
    }

    @Override
    public int getViewType() {
        return 600;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new VH(inflater.inflate(R.layout.sdk_finance_shelf_item_space, parent, false));
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, ViewModel viewModel, List payloads) {}


    static class VH extends RecyclerView.ViewHolder {

        public VH(View itemView) {
            super(itemView);
        }
    }
}
