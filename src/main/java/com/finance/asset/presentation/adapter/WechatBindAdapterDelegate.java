/*
 * Shows a dismissable binding prompt row under view type 1100, with a notice text, a close button
 * and a bind button. Every bind sets fresh click listeners, so a recycled holder always acts on
 * its current view model. Closing removes the row through the shared adapter and records, for each
 * user id, a running close count and the close time in seconds. The bind button opens the item's
 * link in a web view. Each click also reports a tracking event.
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
import com.jalvotra.point.PointSDK;
import com.finance.asset.presentation.viewmodel.WechatBindVM;
import com.sdkfinanceasset.R;
import com.lanrovan.android.financelib.tools.JalvotraSdkCaches;
import com.lanrovan.android.financelib.ui.AdapterDelegate;
import com.lanrovan.android.financelib.ui.MultiTypeAdapter;
import com.lanrovan.lib.common.sdk.SDKManager;

import java.util.List;

public class WechatBindAdapterDelegate implements AdapterDelegate<WechatBindVM, WechatBindAdapterDelegate.VH> {

    static class VH extends RecyclerView.ViewHolder {
        private TextView benefitDesc;
        private ImageView closeButton;
        private ImageView bindButton;

        public VH(View itemView) {
            super(itemView);
            benefitDesc = (TextView) itemView.findViewById(R.id.tvBenefitDesc);
            closeButton = (ImageView) itemView.findViewById(R.id.ivClose);
            bindButton = (ImageView) itemView.findViewById(R.id.ivGoBind);
        }
    }

    /**
     * This is the same adapter that hosts the row; it is kept so the close button can remove the
     * row from it.
     */
    private MultiTypeAdapter adapter;
    private LayoutInflater inflater;
    private Activity activity;

    public WechatBindAdapterDelegate(Activity activity, MultiTypeAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getViewType() {
        return 1100;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new VH(inflater.inflate(R.layout.sdk_finance_asset_item_wechat_bind, parent, false));
    }

    @Override
    public void bindViewHolder(final VH holder, final WechatBindVM wechatBindVM, List<Object> payloads) {
        holder.benefitDesc.setText(wechatBindVM.notice);
        holder.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition returns -1 (RecyclerView.NO_POSITION) while the holder has no
                // current position, for example just after removal. A second quick tap on a row
                // already being removed is therefore ignored.
                if (-1 != holder.getAdapterPosition()) {
                    adapter.removeItem(holder.getAdapterPosition());
                    // The close data is keyed by the user id as a string, so each user id keeps
                    // its own count and time.
                    String currentUid = String.valueOf(SDKManager.getInstance().getExtractor().getUserId());
                    int closeCounts = JalvotraSdkCaches.getCloseCount(currentUid, 0);
                    // The pre-increment stores the new value: on a first close, 0 is read from the
                    // default and 1 is written.
                    JalvotraSdkCaches.setCloseCount(currentUid, ++closeCounts);
                    // 最近关闭时间
                    long closeTime = System.currentTimeMillis() / 1000;
                    // The time is in whole seconds since the epoch, not milliseconds, so anything
                    // reading it back must compare in seconds.
                    JalvotraSdkCaches.setCloseTime(currentUid, closeTime);
                    PointSDK.trackEvent("PositionWeChatBindCloseClick");
                }
            }
        });
        holder.bindButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link is read from the view model captured at bind time, so the row opens
                // whatever link it was last bound with.
                WebViewSDK.open(activity, wechatBindVM.bindLink);
                PointSDK.trackEvent("PositionWeChatBindBindClick");
            }
        });
    }


}
