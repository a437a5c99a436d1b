/*
 * Renders a "see more" row under view type 4, labelled from a SeeMoreVM. Tapping the row opens the
 * view model's URL through FinanceLink. It then reports one click event, with the view model's
 * classify id, to both the Skyline and Point trackers using the same event code and parameters.
 */
package com.finance.shelf.presentation.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvotra.point.PointSDK;
import com.finance.shelf.presentation.viewmodel.SeeMoreVM;
import com.sdkfinanceshelf.R;
import com.lanrovan.android.financelib.burypoint.SkylineHelper;
import com.lanrovan.android.financelib.tools.FinanceLink;
import com.lanrovan.android.financelib.ui.AdapterDelegate;

import java.util.HashMap;
import java.util.List;

public class SeeMoreAdapterDelegate implements AdapterDelegate<SeeMoreVM, SeeMoreAdapterDelegate.VH> {

    private Activity activity;

    public SeeMoreAdapterDelegate(@NonNull Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getViewType() {
        return 4;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        View view = activity.getLayoutInflater().inflate(R.layout.sdk_finance_shelf_item_see_more, parent, false);
        return new VH(view);
    }

    @Override
    public void bindViewHolder(VH holder, final SeeMoreVM viewModel, List<Object> payloads) {
        holder.moreText.setText(viewModel.getButtonText());
        // A new listener is set on every bind, so a recycled holder always acts on the view model
        // it now shows rather than the one it was first bound to.
        holder.seeMoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FinanceLink.open(activity, viewModel.getUrl());
                String eventCode = "finance_wcb_shelf_viewmore_click";
                // One map is built per click and passed to both trackers, so both record the same
                // lc_classifyid value.
                HashMap<String, String> params = new HashMap<>();
                params.put("lc_classifyid", viewModel.getClassifyId());
                SkylineHelper.logEventWithParams(eventCode, params);
                PointSDK.trackEventWithParams(eventCode, params);
            }
        });
    }

    class VH extends RecyclerView.ViewHolder {

        TextView moreText;
        RelativeLayout seeMoreLayout;

        public VH(View itemView) {
            super(itemView);
            seeMoreLayout = (RelativeLayout) itemView.findViewById(R.id.rlSeeMore);
            moreText = (TextView) itemView.findViewById(R.id.tvMore);
        }
    }
}
