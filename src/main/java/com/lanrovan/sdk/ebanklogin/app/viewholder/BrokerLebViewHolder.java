/*
 * Shows one label in a broker list row telling whether trading is supported; the label view is
 * looked up once in the constructor.
 */
package com.lanrovan.sdk.ebanklogin.app.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sdkebanklogin.R;
import com.lanrovan.lib.common.utils.ViewUtils;

public class BrokerLebViewHolder extends RecyclerView.ViewHolder {

    private TextView lebText;

    public BrokerLebViewHolder(View itemView) {
        super(itemView);
        lebText = (TextView) ViewUtils.findView(itemView, R.id.tvLeb);
    }

    public void bindTradable(boolean tradEnable) {
        // true shows "支持买卖" (buying and selling supported); false shows "仅支持查看" (viewing only).
        lebText.setText(tradEnable ? "支持买卖" : "仅支持查看");
    }
}
