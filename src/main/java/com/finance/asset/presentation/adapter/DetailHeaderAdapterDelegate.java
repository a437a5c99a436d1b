/*
 * Reuses the base product-row binding for a detail header and changes only the row type and the
 * inflated layout. An assetType of -1 picks the licaijin header layout and any other value the
 * fund header layout. The base VH finds whichever of its views that layout has; missing ones stay
 * null and are skipped when bound.
 */
package com.finance.asset.presentation.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.finance.asset.presentation.viewmodel.DetailHeaderVM;
import com.sdkfinanceasset.R;

/**
 * 产品详情标题头
 */
public class DetailHeaderAdapterDelegate extends BaseItemAdapterDelegate<DetailHeaderVM, BaseItemAdapterDelegate.VH> {
    private int layoutResId;
    private int assetType;

    public DetailHeaderAdapterDelegate(Activity activity, int assetType) {
        super(activity);
        this.assetType = assetType;
        this.layoutResId = assetType == -1 ? R.layout.sdk_finance_asset_item_licaijin_header : R.layout.sdk_finance_asset_item_fund_header;
    }

    @Override
    public int getViewType() {
        return 800;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new VH(layoutInflater.inflate(layoutResId, parent, false));
    }

}
