/*
 * Binds announcement rows for a MultiTypeAdapter, one AnnounceView per row. Tapping the view opens
 * the announcement link in a web view and logs the announcement id to two trackers, but only when
 * a link is present. When the view reports that it can be closed, its close button removes the row
 * from the adapter and stores false under a cache key built from the announcement id.
 */
package com.finance.asset.presentation.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.wacai.webview.WebViewSDK;
import com.jalvotra.point.PointSDK;
import com.finance.asset.presentation.viewmodel.AnnounceItemVM;
import com.finance.asset.presentation.widget.AnnounceView;
import com.sdkfinanceasset.R;
import com.lanrovan.android.financelib.burypoint.SkylineHelper;
import com.lanrovan.android.financelib.tools.CacheManager;
import com.lanrovan.android.financelib.ui.AdapterDelegate;
import com.lanrovan.android.financelib.ui.MultiTypeAdapter;

import java.util.List;

public class AnnounceAdapterDelegate implements AdapterDelegate<AnnounceItemVM, AnnounceAdapterDelegate.VH> {
    private LayoutInflater inflater;
    private Activity activity;
    /**
     * Rows are removed directly through this adapter when a close button is tapped.
     */
    private MultiTypeAdapter adapter;

    public AnnounceAdapterDelegate(Activity activity, MultiTypeAdapter adapter) {
        this.inflater = activity.getLayoutInflater();
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public int getViewType() {
        return 10002;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new VH(inflater.inflate(R.layout.sdk_finance_asset_item_announce, parent, false));
    }

    @Override
    public void bindViewHolder(final VH holder, final AnnounceItemVM item, List payloads) {
        holder.announceView.bindItem(activity, item);
        holder.announceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String infoUrl = item.getLinkUrl();
                if (!TextUtils.isEmpty(infoUrl)) {
                    WebViewSDK.open(activity, infoUrl);
                    PointSDK.trackEventWithParam("PositionNoticeClick", "" + item.getAnnounceId());
                    SkylineHelper.logEventWithParam("finance_wcb_myassets_notice_click", "lc_bulletin_id", "" + item.getAnnounceId());
                }
            }
        });

        if (holder.announceView.getCanClose()) {
            holder.announceView.closeButton.setOnClickListener(new View.OnClickListener() {
                // The key is built once, when the listener is created; for example, id 42 gives
                // "announceId42".
                String sharedPreferencesKey = "announceId" + item.getAnnounceId();

                @Override
                public void onClick(View v) {
                    // -1 is RecyclerView.NO_POSITION, so a tap on a row that is already removed or
                    // still awaiting layout is ignored. The position is read again for the removal
                    // itself.
                    if (-1 != holder.getAdapterPosition()) {
                        adapter.removeItem(holder.getAdapterPosition());
                        CacheManager.putBoolean(sharedPreferencesKey, false);
                        PointSDK.trackEvent("client_close_bulletin");
                    }
                }
            });
        }
    }

    /**
     * The item view itself is the AnnounceView, so the inflated layout's root must be an
     * AnnounceView or the cast fails.
     */
    static class VH extends RecyclerView.ViewHolder {
        public AnnounceView announceView;

        public VH(View itemView) {
            super(itemView);
            announceView = (AnnounceView) itemView;
        }
    }
}
