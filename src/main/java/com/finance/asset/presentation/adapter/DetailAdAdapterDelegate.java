/*
 * Shows an ad strip with a description; tapping the row opens the ad's URL in a web view. The
 * close button removes the row from the shared MultiTypeAdapter and writes a closed flag for that
 * ad, keyed by its id, through ProfileUser.
 */
package com.finance.asset.presentation.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.wacai.webview.WebViewSDK;
import com.finance.asset.presentation.viewmodel.DetailAdVM;
import com.finance.asset.utils.ProfileUser;
import com.sdkfinanceasset.R;
import com.lanrovan.android.financelib.ui.AdapterDelegate;
import com.lanrovan.android.financelib.ui.MultiTypeAdapter;
import com.lanrovan.lib.wacvolley.VolleyTools;

import java.util.List;

/**
 * 基金广告条
 */
public class DetailAdAdapterDelegate implements AdapterDelegate<DetailAdVM, DetailAdAdapterDelegate.VH> {
    private LayoutInflater layoutInflater;
    private MultiTypeAdapter multiTypeAdapter;
    /**
     * Store for the closed flag, built from VolleyTools.getContext() rather than the activity.
     */
    private ProfileUser profileUser;

    public DetailAdAdapterDelegate(Activity activity, MultiTypeAdapter multiTypeAdapter) {
        this.layoutInflater = activity.getLayoutInflater();
        this.multiTypeAdapter = multiTypeAdapter;
        profileUser = new ProfileUser(VolleyTools.getContext());
    }

    @Override
    public int getViewType() {
        return 1300;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new VH(layoutInflater.inflate(R.layout.sdk_finance_asset_item_fund_ad, parent, false));
    }

    @Override
    public void bindViewHolder(final VH holder, final DetailAdVM detailAdVM, List<Object> payloads) {
        holder.adDescription.setText(detailAdVM.des);
        holder.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition returns -1 (RecyclerView.NO_POSITION) when the holder no
                // longer maps to an item. Skipping that case avoids removing an item at a stale
                // index.
                if (-1 != holder.getAdapterPosition()) {
                    multiTypeAdapter.removeItem(holder.getAdapterPosition());
                    // The key is the prefix plus the ad id, so id 42 gives
                    // "key_fund_ad_close_mark42".
                    profileUser.edit().putBoolean("key_fund_ad_close_mark" + detailAdVM.id, true).apply();
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewSDK.openUrl(v.getContext(), detailAdVM.url);
            }
        });
    }

    static class VH extends RecyclerView.ViewHolder {
        private TextView adDescription;
        private ImageView closeButton;

        public VH(View itemView) {
            super(itemView);
            adDescription = (TextView) itemView.findViewById(R.id.tvADDes);
            closeButton = (ImageView) itemView.findViewById(R.id.ivClose);
        }
    }
}
