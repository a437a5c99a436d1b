/*
 * Binds award rows. The shared base binding fills the common fields, and this delegate adds the
 * icon loaded from the item. Opening a row keeps the base behavior and then sends the row's event
 * code to PointSDK only, whereas holding rows also log it to SkylineHelper.
 */
package com.finance.asset.presentation.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalvotra.point.PointSDK;
import com.finance.asset.presentation.viewmodel.AwardVM;
import com.sdkfinanceasset.R;
import com.lanrovan.android.financelib.tools.ImageUtil;

import java.util.List;

public class AwardAdapterDelegate extends BaseItemAdapterDelegate<AwardVM, AwardAdapterDelegate.VH> {
    static class VH extends BaseItemAdapterDelegate.VH {
        private ImageView iconView;

        public VH(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.ivIcon);
        }
    }

    public AwardAdapterDelegate(Activity activity) {
        super(activity);
    }

    @Override
    public int getViewType() {
        // Row type 520 is separate from the holdings row (500) and the header (501).
        return 520;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new AwardAdapterDelegate.VH(layoutInflater.inflate(R.layout.sdk_finance_asset_item_award, parent, false));
    }

    @Override
    public void bindViewHolder(AwardAdapterDelegate.VH holder, AwardVM item, List<Object> payloads) {
        super.bindViewHolder(holder, item, payloads);

        // The icon is loaded with the activity that the base delegate holds.
        ImageUtil.loadImage(activity, item.icon, holder.iconView);
    }

    @Override
    protected void openItem(AwardVM baseItemVM) {
        super.openItem(baseItemVM);
        PointSDK.trackEvent(baseItemVM.eventCode);
    }
}
