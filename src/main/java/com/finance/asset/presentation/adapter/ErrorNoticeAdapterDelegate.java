/*
 * Shows a notice row whose only content is ErrorNoticeVM's message, set into one text view on each
 * bind.
 */
package com.finance.asset.presentation.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.finance.asset.presentation.viewmodel.ErrorNoticeVM;
import com.sdkfinanceasset.R;
import com.lanrovan.android.financelib.ui.AdapterDelegate;

import java.util.List;

public class ErrorNoticeAdapterDelegate implements AdapterDelegate<ErrorNoticeVM, ErrorNoticeAdapterDelegate.VH> {
    private LayoutInflater layoutInflater;

    public ErrorNoticeAdapterDelegate(Activity activity) {
        layoutInflater = activity.getLayoutInflater();
    }

    @Override
    public int getViewType() {
        // Key the adapter uses to send notice items to this delegate; it must not match another
        // delegate's key.
        return 521;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new ErrorNoticeAdapterDelegate.VH(layoutInflater.inflate(R.layout.sdk_finance_asset_item_notice, parent, false));
    }

    @Override
    public void bindViewHolder(ErrorNoticeAdapterDelegate.VH holder, ErrorNoticeVM errorNoticeVM, List<Object> payloads) {
        // Unlike the base helper, nothing is hidden here: an empty or null message leaves the row
        // shown with no text.
        holder.messageText.setText(errorNoticeVM.message);
    }

    static class VH extends RecyclerView.ViewHolder {
        private TextView messageText;

        public VH(View itemView) {
            super(itemView);
            messageText = (TextView) itemView.findViewById(R.id.fin_sdk_tv_message);
        }
    }
}
