package com.jalvotra.financessdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.sdk.finances.http.model.StockIndexBean;
import com.sdk.finances.http.model.StockIndexListBean;

import java.util.ArrayList;

/**
 * Header of the fund list: one StockIndexView for each stock index, side by side.
 */
public class StockIndexHeaderView extends LinearLayout {

    public StockIndexHeaderView(Context context) {
        this(context, null);
    }

    public StockIndexHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setData(StockIndexListBean data) {
        ArrayList<StockIndexBean> indexes = data != null ? data.getExponentList() : null;
        int count = indexes != null ? indexes.size() : 0;
        while (getChildCount() > count) {
            removeViewAt(getChildCount() - 1);
        }
        for (int i = 0; i < count; i++) {
            if (i >= getChildCount()) {
                addView(new StockIndexView(getContext()), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            ((StockIndexView) getChildAt(i)).bindData(indexes.get(i));
        }
    }
}
