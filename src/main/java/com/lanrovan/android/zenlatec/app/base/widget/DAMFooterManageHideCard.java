/*
 * Builds the footer view for the card list page and wires its manage-hidden-cards region to a
 * click listener that the caller supplies.
 */
package com.lanrovan.android.zenlatec.app.base.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.zenlatec.R;

/**
 * @Description: 卡片列表页底部布局 包含管理卡片
 */
public class DAMFooterManageHideCard {

    private Context context;
    private View.OnClickListener clickListener;

    public DAMFooterManageHideCard(Context context, View.OnClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
    }

    /**
     * Returns null when the context is null. Each call inflates a new view, and a null root with
     * attachToRoot false leaves that view unattached for the caller to place.
     */
    public View  createView() {
        View addFooterView=null;
        if (null != context) {
            addFooterView = LayoutInflater.from(context).inflate(R.layout.dam_item_bank_card_footer, null, false);
            View mangeView = addFooterView.findViewById(R.id.manage_hide_card_layout);
            mangeView.setOnClickListener(clickListener);
        }
        return addFooterView;
    }
}
