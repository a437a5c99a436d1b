/*
 * Shows a fixed entrance row whose layout needs no data; the only work per item is a click
 * listener that opens the view model's cashedListUrl in a web view.
 */
package com.finance.asset.presentation.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.wacai.webview.WebViewSDK;
import com.finance.asset.presentation.viewmodel.DetailCashVM;
import com.sdkfinanceasset.R;
import com.lanrovan.android.financelib.ui.AdapterDelegate;

import java.util.List;

public class DetailCashDelegate implements AdapterDelegate<DetailCashVM,DetailCashDelegate.VH> {
    private LayoutInflater layoutInflater;

    public DetailCashDelegate(Activity activity) {
        layoutInflater = activity.getLayoutInflater();
    }

    @Override
    public int getViewType() {
        return 1400;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new VH(layoutInflater.inflate(R.layout.sdk_finance_asset_item_cashed_entrance, parent, false));
    }

    @Override
    public void bindViewHolder(final VH holder, final DetailCashVM detailCashVM, List<Object> payloads) {
        // Replaced on each bind so a recycled row opens the URL of the item it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewSDK.openUrl(v.getContext(), detailCashVM.cashedListUrl);
            }
        });
    }

    /**
     * Holds no view references, since no content in the row changes per item.
     */
    static class VH extends RecyclerView.ViewHolder {

        public VH(View itemView) {
            super(itemView);
        }
    }
}
