/*
 * Binds a product row in a detail list. On top of the base binding it adds a top product tag and
 * click tracking. assetType chooses the layout (-1 gives the licaijin item layout, any other value
 * the fund layout). It also picks which extra tracking event a tap sends after openItem has routed
 * or opened the link.
 */
package com.finance.asset.presentation.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvotra.point.PointSDK;
import com.finance.asset.presentation.viewmodel.DetailItemVM;
import com.sdkfinanceasset.R;
import com.lanrovan.android.financelib.burypoint.SkylineHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DetailItemAdapterDelegate extends BaseItemAdapterDelegate<DetailItemVM, DetailItemAdapterDelegate.VH> {
    private int layoutResId;
    private int assetType;

    public DetailItemAdapterDelegate(Activity activity, int assetType) {
        super(activity);
        this.assetType = assetType;
        this.layoutResId = assetType == -1 ? R.layout.sdk_finance_asset_item_licaijin : R.layout.sdk_finance_asset_item_fund;
    }

    @Override
    public int getViewType() {
        return 900;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new VH(layoutInflater.inflate(layoutResId, parent, false));
    }

    @Override
    public void bindViewHolder(VH holder, DetailItemVM viewModel, List<Object> payloads) {
        // productTagText is used without a null check, so both layouts must contain it. When
        // tagVisibility is VISIBLE, the text is replaced by firstTag's text and hidden if that
        // text is empty. Otherwise topTagText and the given visibility stay.
        holder.productTagText.setText(viewModel.topTagText);
        holder.productTagText.setVisibility(viewModel.tagVisibility);
        if (viewModel.tagVisibility == View.VISIBLE) {
            setTextOrHide(holder.productTagText, viewModel.firstTag.tagText);
        }
        super.bindViewHolder(holder, viewModel, payloads);
    }

    @Override
    protected void openItem(DetailItemVM viewModel) {
        // Navigation runs first and tracking second. Every tap sends the generic event; only
        // assetType 1 or -1 adds a second event, each putting the same getEventParam value under a
        // different parameter name.
        super.openItem(viewModel);
        //点击打点
        Map<String, String> pointParams = new HashMap<>();
        pointParams.put("number", viewModel.getEventParam());
        PointSDK.trackEventWithParams("FinancialGoldPositionFinancialGoldClick", pointParams);
        if (1 == assetType) {
            HashMap<String, String> map = new HashMap<>();
            map.put("lc_loan_id", viewModel.getEventParam());
            SkylineHelper.logEventWithParams("finance_wcb_wdjh_product_click", map);
        } else if (-1 == assetType) {
            HashMap<String, String> map = new HashMap<>();
            map.put("lc_financialmoneyid", viewModel.getEventParam());
            SkylineHelper.logEventWithParams("finance_wcb_financialgoldposition_financialgold_click", map);
        }
    }

    static class VH extends BaseItemAdapterDelegate.VH {
        private TextView productTagText;

        public VH(View itemView) {
            super(itemView);
            productTagText = (TextView) itemView.findViewById(R.id.tvProductTag);
        }
    }
}
