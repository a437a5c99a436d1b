/*
 * Shows a full-row image ad: the image at imageUrl is loaded straight into the row's root view,
 * and a tap opens the view model's href in a web view.
 */
package com.finance.asset.presentation.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.wacai.webview.WebViewSDK;
import com.finance.asset.presentation.viewmodel.LicaijinAdVM;
import com.sdkfinanceasset.R;
import com.lanrovan.android.financelib.tools.ImageUtil;
import com.lanrovan.android.financelib.ui.AdapterDelegate;

import java.util.List;

public class LicaijinAdAdapterDelegate implements AdapterDelegate<LicaijinAdVM, LicaijinAdAdapterDelegate.VH> {

    /**
     * The inflater builds the rows; the activity is the context for image loading and for opening
     * links.
     */
    private LayoutInflater layoutInflater;
    private Activity activity;

    public LicaijinAdAdapterDelegate(Activity activity) {
        this.activity = activity;
        this.layoutInflater = activity.getLayoutInflater();
    }

    @Override
    public int getViewType() {
        return 1600;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new VH(layoutInflater.inflate(R.layout.sdk_finance_asset_item_licaijin_ad, parent, false));
    }

    @Override
    public void bindViewHolder(VH holder, final LicaijinAdVM licaijinAdVM, List<Object> payloads) {
        // The root view itself is cast to ImageView, so the inflated layout's root must be an
        // ImageView or this throws ClassCastException.
        ImageUtil.loadImage(activity, licaijinAdVM.imageUrl, (ImageView) holder.itemView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewSDK.openUrl(activity, licaijinAdVM.href);
            }
        });
    }

    /**
     * Holds no child references because the root view is the image.
     */
    static class VH extends RecyclerView.ViewHolder {

        public VH(View itemView) {
            super(itemView);
        }
    }
}
