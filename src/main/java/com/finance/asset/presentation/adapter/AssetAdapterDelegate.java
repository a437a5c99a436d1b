/*
 * Binds holding rows. The shared base binding runs first; then this delegate sets text sizes and
 * the value color, toggles the optional tags and value, and loads the row icon. The description
 * area is shown only when at least one of tag1, tag3 or text3 ends up visible. Opening a row keeps
 * the base behavior and then logs the row's event code to both trackers.
 */
package com.finance.asset.presentation.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvotra.point.PointSDK;
import com.finance.asset.presentation.viewmodel.AssetVM;
import com.sdkfinanceasset.R;
import com.lanrovan.android.financelib.burypoint.SkylineHelper;
import com.lanrovan.android.financelib.tools.ImageUtil;

import java.util.List;

/**
 * 持仓列表
 */
public class AssetAdapterDelegate extends BaseItemAdapterDelegate<AssetVM, AssetAdapterDelegate.VH> {

    static class VH extends BaseItemAdapterDelegate.VH {
        private ImageView iconView;
        private View descArea;

        public VH(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.ivIcon);
            descArea = itemView.findViewById(R.id.llDescArea);
        }
    }

    public AssetAdapterDelegate(Activity activity) {
        super(activity);
    }

    @Override
    public int getViewType() {
        return 500;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new AssetAdapterDelegate.VH(layoutInflater.inflate(R.layout.sdk_finance_asset_item, parent, false));
    }

    @Override
    public void bindViewHolder(AssetAdapterDelegate.VH holder, AssetVM item, List<Object> payloads) {
        super.bindViewHolder(holder, item, payloads);

        setTextSize(holder.text2, item.getPrimarySize());

        // The secondary size and the value color apply only when the layout has a text3 view and
        // the item has text for it.
        if (holder.text3 != null && !TextUtils.isEmpty(item.getText3())) {
            setTextSize(holder.text2, item.getSecondarySize());
            setTextColor(holder.text3, item.getValueColor());
        }

        boolean hasDescContent = false;//描述区是否有内容显示

        // Using |= rather than || makes every call run, so each view's visibility is updated even
        // after an earlier one is shown. For example, tag1 empty, tag3 "x" and text3 empty give
        // GONE, VISIBLE, GONE, which yields true and a visible description area.
        hasDescContent |= setVisibleIfNotEmpty(holder.tag1, item.getTag1());
        hasDescContent |= setVisibleIfNotEmpty(holder.tag3, item.getTag3());
        hasDescContent |= setVisibleIfNotEmpty(holder.text3, item.getText3());
        holder.descArea.setVisibility(hasDescContent ? View.VISIBLE : View.GONE);

        ImageUtil.loadImage(activity, item.icon, holder.iconView);
    }

    @Override
    protected void openItem(AssetVM baseItemVM) {
        super.openItem(baseItemVM);
        PointSDK.trackEvent(baseItemVM.eventCode);
        SkylineHelper.logEvent(baseItemVM.eventCode);
    }

    /**
     * These helpers tolerate null because some layouts omit views. The single-argument setTextSize
     * takes scaled pixels.
     */
    protected void setTextSize(TextView textView, int size) {
        if (textView != null) {
            textView.setTextSize(size);
        }
    }

    protected void setTextColor(TextView textView, int color) {
        if (textView != null) {
            textView.setTextColor(color);
        }
    }

    /**
     * Returns true only when the view exists and is shown. A missing view counts as no content and
     * is left untouched.
     */
    private boolean setVisibleIfNotEmpty(View view, CharSequence text) {
        boolean isVisible = false;

        if (view != null) {
            if (TextUtils.isEmpty(text)) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
                isVisible = true;
            }
        }

        return isVisible;
    }
}
