/*
 * Displays one stock index from a StockIndexBean: a two-character name, the current value, the
 * change text and a direction arrow. The three-argument constructor, which the others chain to,
 * inflates the layout and caches the four child views that bindData fills.
 */
package com.jalvotra.financessdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvotra.financessdk.R;
import com.lanrovan.lib.common.utils.ViewUtils;
import com.sdk.finances.http.model.StockIndexBean;

public class StockIndexView extends LinearLayout {
    private TextView nameView;
    private ImageView arrowView;
    private TextView valueView;
    private TextView rateView;

    public StockIndexView(Context context) {
        this(context, null);
    }

    public StockIndexView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StockIndexView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        inflate(context, R.layout.fin_sdk_stock_index_layout, this);
        nameView = (TextView) findViewById(R.id.tvStockIndexName);
        arrowView = (ImageView) findViewById(R.id.ivIndexDiscretion);
        valueView = (TextView) findViewById(R.id.tvStockIndexValue);
        rateView = (TextView) findViewById(R.id.tvStockIndexRise);

    }

    /**
     * A null bean hides the whole view; a non-null one fills the children and makes the view
     * visible again.
     */
    public void bindData(StockIndexBean bindData) {
        if (bindData != null) {
            String indexName = bindData.getName();
            // Names of two or more characters are cut to their first two characters; null or
            // one-character names are shown as they are.
            if (indexName != null && indexName.length() >= 2) {
                indexName = indexName.substring(0, 2);
            }
            nameView.setText(indexName);
            valueView.setText(bindData.getCurrNum());
            // Only the value text is coloured by state; the rate text keeps its layout colour.
            rateView.setText(buildRiseText(bindData));
            // 状态 -1(跌) 0（平）1（涨）
            valueView.setTextColor(colorForState(bindData.getState()));
            // Any state other than -1 or 0 shows the rise arrow, the same rule colorForState uses
            // for red.
            if (bindData.getState() == -1) {
                // 跌
                arrowView.setImageResource(R.drawable.fin_sdk_fund_icon_index_fall);
                ViewUtils.show(arrowView);
            } else if (bindData.getState() == 0) {
                // 平
                ViewUtils.hide(arrowView);
            } else {
                arrowView.setImageResource(R.drawable.fin_sdk_fund_icon_index_rise);
                ViewUtils.show(arrowView);
            }
            ViewUtils.show(this);
        } else {
            ViewUtils.hide(this);
        }
    }

    private String buildRiseText(StockIndexBean bindData) {
        String num = bindData.getRfNum();
        String range = bindData.getRfRange();
        // E.g. num "12.34" and range "0.56" give "12.34(0.56%)"; a null part appears as "null".
        return num + "(" + range + "%)";
    }

    private int colorForState(int state) {
        // 1 gives red, 0 light gray, -1 green; any other state falls back to red.
        switch (state) {
            case 1:
                return getResources().getColor(R.color.fin_sdk_red_text);
            case 0:
                return getResources().getColor(R.color.fin_sdk_lightGrayD);
            case -1:
                return getResources().getColor(R.color.fin_sdk_green);
            default:
                return getResources().getColor(R.color.fin_sdk_red_text);

        }
    }
}
