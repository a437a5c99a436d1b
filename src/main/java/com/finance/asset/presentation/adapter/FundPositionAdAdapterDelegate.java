/*
 * Shows an image ad row: ImageUtil loads the picture at the view model's picUrl into the row's
 * image view, and tapping the row opens its forward URL in a web view.
 */
package com.finance.asset.presentation.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.wacai.webview.WebViewSDK;
import com.finance.asset.presentation.viewmodel.FundPositionAdVM;
import com.sdkfinanceasset.R;
import com.lanrovan.android.financelib.tools.ImageUtil;
import com.lanrovan.android.financelib.ui.AdapterDelegate;

import java.util.List;

/**
 * 自定义广告条
 */
public class FundPositionAdAdapterDelegate implements AdapterDelegate<FundPositionAdVM, FundPositionAdAdapterDelegate.VH> {

    private Activity activity;

    public FundPositionAdAdapterDelegate(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getViewType() {
        return 1700;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        // Inflates through LayoutInflater.from on the held activity. attachToRoot is false because
        // RecyclerView adds the view itself; the parent only supplies layout parameters.
        View view = LayoutInflater.from(activity).inflate(R.layout.sdk_finance_asset_item_fund_position_ad, parent, false);
        return new VH(view);
    }

    @Override
    public void bindViewHolder(VH holder, final FundPositionAdVM viewModel, List<Object> payloads) {
        ImageUtil.loadImage(activity, viewModel.getPicUrl(), holder.adImage);
        // Reset on every bind so a recycled row opens the link of the item it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewSDK.openUrl(activity, viewModel.getForwardUrl());
            }
        });

    }

    static class VH extends RecyclerView.ViewHolder {
        private ImageView adImage;

        public VH(View itemView) {
            super(itemView);
            adImage = (ImageView) itemView.findViewById(R.id.ivAd);
        }
    }
}
