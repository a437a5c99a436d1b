/*
 * Binds a fixed-plan summary row. The count text and the description come from FixedPlanVM, which
 * also supplies ready-made visibility values for the count and start texts. A tap anywhere on the
 * row sends a tracking event and then opens a URL read from CacheManager under CACHE_FUND_AIP_URL.
 * That link is looked up when the tap happens, not taken from the view model.
 */
package com.finance.asset.presentation.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.wacai.webview.WebViewSDK;
import com.jalvotra.point.PointSDK;
import com.finance.asset.presentation.viewmodel.FixedPlanVM;
import com.sdkfinanceasset.R;
import com.lanrovan.android.financelib.tools.CacheManager;
import com.lanrovan.android.financelib.ui.AdapterDelegate;

import java.util.List;

public class DetailFixedPlanAdapterDelegate implements AdapterDelegate<FixedPlanVM, DetailFixedPlanAdapterDelegate.VH> {

    private LayoutInflater layoutInflater;

    public DetailFixedPlanAdapterDelegate(Activity activity) {
        this.layoutInflater = activity.getLayoutInflater();
    }

    @Override
    public int getViewType() {
        return 1200;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new VH(layoutInflater.inflate(R.layout.sdk_finance_asset_item_fixed_plan, parent, false));
    }

    @Override
    public void bindViewHolder(final VH holder, final FixedPlanVM fundFixedPlanVM, List<Object> payloads) {
        holder.numText.setText(fundFixedPlanVM.aipNumText);
        holder.endText.setText(fundFixedPlanVM.description);
        // planVisibility and emptyVisibility go straight to setVisibility, so each must be
        // View.VISIBLE, INVISIBLE or GONE.
        holder.numText.setVisibility(fundFixedPlanVM.planVisibility);
        holder.startText.setVisibility(fundFixedPlanVM.emptyVisibility);


        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tracking is sent before the page opens. The cache is read on each tap, with null
                // as the value when no entry exists.
                PointSDK.trackEvent("client_position_click_schedule_records");
                WebViewSDK.openUrl(v.getContext(), CacheManager.getString("CACHE_FUND_AIP_URL", null));
            }
        };

        holder.itemView.setOnClickListener(onClickListener);
    }

    static class VH extends RecyclerView.ViewHolder {
        private TextView startText;
        private TextView numText;
        private TextView endText;

        public VH(View itemView) {
            super(itemView);
            startText = (TextView) itemView.findViewById(R.id.tvTxtStart);
            numText = (TextView) itemView.findViewById(R.id.tvTxtNum);
            endText = (TextView) itemView.findViewById(R.id.tvTxtEnd);
        }
    }

}
