/*
 * Renders a dismissible ad row in a RecyclerView and wires its two actions. Binding fills the
 * title and label, hiding each one when its text is empty, and attaches a row click only when the
 * ad has a link. Tapping the row opens the link through FinanceLink if it can be opened, then logs
 * a click event carrying the ad id. Tapping the close view removes the row through the contract
 * view, reports the ad id, then logs a close event.
 */
package com.finance.asset.presentation.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.finance.asset.presentation.main.ContractAsset;
import com.finance.asset.presentation.viewmodel.AdVM;
import com.sdkfinanceasset.R;
import com.lanrovan.android.financelib.burypoint.SkylineHelper;
import com.lanrovan.android.financelib.tools.FinanceLink;
import com.lanrovan.android.financelib.ui.AdapterDelegate;

import java.util.HashMap;
import java.util.List;

/**
 * 广告位
 */
public class AdAdapterDelegate implements AdapterDelegate<AdVM, AdAdapterDelegate.ViewHolder> {

    /**
     * Supplies the host activity, which is used for inflating rows and opening links. It also
     * receives row removals and ad reports.
     */
    private final ContractAsset.View<?> contractView;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView, labelView;
        private View closeView;

        public ViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.text);
            labelView = (TextView) itemView.findViewById(R.id.label);
            closeView = itemView.findViewById(R.id.close);
        }
    }

    public AdAdapterDelegate(ContractAsset.View<?> view) {
        this.contractView = view;
    }

    @Override
    public int getViewType() {
        // This is the row type key for this delegate. It is distinct from the other delegates'
        // keys here: 500, 501, 520 and 10002.
        return 1200;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new AdAdapterDelegate.ViewHolder(contractView.getHostActivity().getLayoutInflater().inflate(R.layout.sdk_finance_asset_item_ad, parent, false));
    }

    @Override
    public void bindViewHolder(final AdAdapterDelegate.ViewHolder holder, final AdVM adVM, List<Object> payloads) {
        // A null ad binds nothing, so the holder keeps whatever texts and listeners a previous
        // bind left on it.
        if (adVM != null) {
            holder.titleView.setText(TextUtils.isEmpty(adVM.getText()) ? "" : adVM.getText());
            holder.titleView.setVisibility(TextUtils.isEmpty(adVM.getText()) ? View.GONE : View.VISIBLE);
            holder.labelView.setText(TextUtils.isEmpty(adVM.getLabel()) ? "" : adVM.getLabel());
            holder.labelView.setVisibility(TextUtils.isEmpty(adVM.getLabel()) ? View.GONE : View.VISIBLE);

            if (!TextUtils.isEmpty(adVM.getHref())) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (FinanceLink.canOpen(adVM.getHref())) {
                            FinanceLink.open(contractView.getHostActivity(), adVM.getHref());
                            HashMap<String, String> params = new HashMap<String, String>();
                            params.put("lc_banner_id", adVM.getId());
                            SkylineHelper.logEventWithParams("finance_wcb_myassets_directionalad_click", params);
                        }
                    }
                });
            } else {
                // Clearing the listener keeps a recycled holder from still opening the previous
                // ad's link.
                holder.itemView.setOnClickListener(null);
            }

            holder.closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time rather than captured at bind, because
                    // earlier removals shift rows. NO_POSITION, for example after this row was
                    // already removed or during a pending layout, turns the tap into a no-op
                    // instead of removing some other row.
                    int position = holder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    contractView.removeItemAt(position);
                    contractView.reportAd(adVM.getId());
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("lc_banner_id", adVM.getId());
                    SkylineHelper.logEventWithParams("finance_wcb_myassets_closedirectionalad_click", params);
                }
            });
        }
    }
}
