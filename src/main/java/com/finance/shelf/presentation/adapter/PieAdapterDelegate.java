/*
 * Renders a product row with a proportion pie chart, registered under view type 2. Binding first
 * lets the base item delegate fill the shared row views, then gives the chart an integer parsed
 * from the view model's third text field.
 */
package com.finance.shelf.presentation.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.finance.shelf.presentation.viewmodel.BaseItemVM;
import com.finance.shelf.presentation.widget.ProportionPieChart;
import com.sdkfinanceshelf.R;

import java.util.List;

/**
 * 渲染支持饼状图类型的商品条目
 */

public class PieAdapterDelegate extends BaseItemAdapterDelegate<BaseItemVM, PieAdapterDelegate.VH> {


    public PieAdapterDelegate(Activity activity) {
        super(activity);
    }

    @Override
    public int getViewType() {
        return 2;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return createPieHolder(parent);
    }

    public PieAdapterDelegate.VH createPieHolder(ViewGroup parent){
        return new VH(layoutInflater.inflate(R.layout.sdk_finance_shelf_item_pie, parent, false));
    }

    @Override
    public void bindViewHolder(PieAdapterDelegate.VH holder, BaseItemVM vm, List<Object> payloads) {
        super.bindViewHolder(holder, vm, payloads);
        // This runs after the base binding, so it only adds the chart value. A text of "85" sets
        // 85, while null, empty or unparsable text sets 0.
        holder.pieChart.setProportionValue(parseValue(vm.getText3()));
    }

    // 解析整数百分比，空值或格式错误时返回 0
    private int parseValue(CharSequence text) {
        int value = 0;
        try {
            if (!TextUtils.isEmpty(text)) {
                // parseInt neither trims nor strips symbols, so " 85" or "85%" throws and falls
                // back to 0.
                value = Integer.parseInt(text.toString());
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return value;
    }

    static class VH extends BaseItemAdapterDelegate.VH {

        ProportionPieChart pieChart;

        public VH(View itemView) {
            super(itemView);
            pieChart = (ProportionPieChart) itemView.findViewById(R.id.pieChart);
        }

    }
}
