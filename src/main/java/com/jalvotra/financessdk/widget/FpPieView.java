/*
 * Fund row with a proportion pie chart. bindDisplayItem runs the normal base binding, then reads
 * text3 again and passes its integer value to the chart.
 */
package com.jalvotra.financessdk.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.jalvotra.financessdk.R;
import com.finance.shelf.presentation.widget.ProportionPieChart;
import com.jalvotra.financessdk.data.DisplayItem;
import com.finance.shelf.data.entity.FpItemBean;
import com.finance.shelf.presentation.widget.ProportionPieChart;

/**
 * 带饼图的数据展示布局
 *
 */
public class FpPieView extends FpBaseView {
    /**
     * Assigned in bindViews during the superclass constructor; it has no initializer, so that
     * value survives.
     */
    ProportionPieChart pieChart;

    @Override
    public FpBaseView bindDisplayItem(DisplayItem displayItem) {
        return bindPieChart(displayItem);
    }

    public FpPieView(ViewGroup parent) {
        super(parent);
    }

    public FpPieView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FpPieView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        pieChart = (ProportionPieChart) findViewById(R.id.pieChart);
    }

    public FpPieView bindPieChart(DisplayItem displayItem) {
        // This fills the texts first. The plain cast below then requires the data to be an
        // FpItemBean or null. Null data gives "" from extractText3 and a proportion of 0.
        super.bindDisplayItem(displayItem);
        FpItemBean data = (FpItemBean) displayItem.getData();
        pieChart.setProportionValue(parseProportion(extractText3(data)));
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fin_sdk_fp_pie_item;
    }

    /**
     * Parses the whole text as an integer: "35" gives 35, while "35%", "3.5", " 35" or empty text
     * give 0.
     */
    public static int parseProportion(CharSequence text) {
        try {
            if (!TextUtils.isEmpty(text)) {
                return Integer.parseInt(text.toString());
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return 0;
    }
}
