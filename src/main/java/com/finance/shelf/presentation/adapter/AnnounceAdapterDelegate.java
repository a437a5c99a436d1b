/*
 * Renders a dismissible announcement row in the multi-type list. createViewHolder inflates a
 * layout whose root is an AnnounceView. bindViewHolder fills that view from an AnnounceItemVM and
 * wires two taps: the body opens the item's link in a web view, and the close button removes the
 * row from the shared MultiTypeAdapter and saves the dismissal under a cache key built from the
 * announcement id.
 */
package com.finance.shelf.presentation.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.wacai.webview.WebViewSDK;
import com.jalvotra.point.PointSDK;
import com.finance.shelf.Constants;
import com.finance.shelf.presentation.viewmodel.AnnounceItemVM;
import com.finance.shelf.presentation.widget.AnnounceView;
import com.sdkfinanceshelf.R;
import com.lanrovan.android.financelib.tools.CacheManager;
import com.lanrovan.android.financelib.ui.AdapterDelegate;
import com.lanrovan.android.financelib.ui.MultiTypeAdapter;

import java.util.List;

public class AnnounceAdapterDelegate implements AdapterDelegate<AnnounceItemVM, AnnounceAdapterDelegate.VH> {
    private LayoutInflater layoutInflater;
    private Activity activity;
    /**
     * Kept so the close button can remove its own row from the list.
     */
    private MultiTypeAdapter adapter;

    public AnnounceAdapterDelegate(Activity activity, MultiTypeAdapter adapter) {
        layoutInflater = activity.getLayoutInflater();
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public int getViewType() {
        // Fixed view-type id; each delegate in this package returns a different one.
        return 10002;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new VH(layoutInflater.inflate(R.layout.sdk_finance_shelf_item_announce, parent, false));
    }

    @Override
    public void bindViewHolder(final VH holder, final AnnounceItemVM announceItemVM, List<Object> payloads) {
        holder.announceView.bindItem(announceItemVM);
        // Listeners are set again on every bind because holders are reused, so each click acts on
        // the item bound most recently rather than on an earlier row's data.
        holder.announceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no link URL a tap does nothing, and no click event is tracked either.
                if (!TextUtils.isEmpty(announceItemVM.getAnnonceLinkUrl())) {
                    WebViewSDK.openUrl(activity, announceItemVM.getAnnonceLinkUrl());
                    PointSDK.trackEventWithParam("PositionNoticeClick", announceItemVM.getAnnonceId() + "");
                }
            }
        });
        holder.announceView.getCloseBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the holder's current adapter position at click time, not a position
                // captured at bind time, because earlier removals can shift rows.
                adapter.removeItem(holder.getAdapterPosition());
                // Stores true under a key built from the announcement id, so the dismissal is kept
                // in the cache and not only in the list.
                CacheManager.putBoolean(Constants.getAnnounceKey(announceItemVM.getAnnonceId()), true);
                PointSDK.trackEvent("client_close_bulletin");
            }
        });
    }

    static class VH extends RecyclerView.ViewHolder {
        public AnnounceView announceView;

        public VH(View itemView) {
            super(itemView);
            // The layout root must be an AnnounceView, or this cast throws ClassCastException.
            announceView = (AnnounceView) itemView;
        }
    }
}
