/*
 * Binds a function-bar row whose root view is the FunctionBar itself. Each bind passes the whole
 * FunctionBarItemVM to the bar and then applies the item's toggles to update its status.
 */
package com.finance.shelf.presentation.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.finance.shelf.presentation.viewmodel.FunctionBarItemVM;
import com.finance.shelf.presentation.widget.FunctionBar;
import com.sdkfinanceshelf.R;
import com.lanrovan.android.financelib.ui.AdapterDelegate;

import java.util.List;

public class FunctionBarAdapterDelegate implements AdapterDelegate<FunctionBarItemVM, FunctionBarAdapterDelegate.VH> {
    private LayoutInflater layoutInflater;

    public FunctionBarAdapterDelegate(Activity activity) {
        layoutInflater = activity.getLayoutInflater();
    }

    @Override
    public int getViewType() {
        return 10003;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new VH(layoutInflater.inflate(R.layout.sdk_finance_shelf_item_functionbar, parent, false));
    }

    @Override
    public void bindViewHolder(VH holder, FunctionBarItemVM functionBarItemVM, List<Object> payloads) {
        // Items are bound before their toggle status is applied, and both steps run on every bind,
        // so a reused bar shows the current item.
        holder.functionBar.bindItems(functionBarItemVM);
        holder.functionBar.updateStatus(functionBarItemVM.toggles);
    }

    static class VH extends RecyclerView.ViewHolder {
        public FunctionBar functionBar;

        public VH(View itemView) {
            super(itemView);
            // The layout root must be a FunctionBar, or this cast throws ClassCastException.
            functionBar = (FunctionBar) itemView;
        }
    }
}
