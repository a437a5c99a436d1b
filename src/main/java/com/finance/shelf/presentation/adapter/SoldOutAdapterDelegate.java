/*
 * Renders a sold-out product row under view type 3. It reuses the base item delegate's holder type
 * and binding and changes only the layout it inflates.
 */
package com.finance.shelf.presentation.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.sdkfinanceshelf.R;

/**
 * 渲染已售罄类型的商品条目
 */

public class SoldOutAdapterDelegate extends BaseItemAdapterDelegate {

    public SoldOutAdapterDelegate(Activity activity) {
        super(activity);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new VH(
                layoutInflater.inflate(R.layout.sdk_finance_shelf_item_soldout, parent, false));
    }

    @Override
    public int getViewType() {
        return 3;
    }
}
