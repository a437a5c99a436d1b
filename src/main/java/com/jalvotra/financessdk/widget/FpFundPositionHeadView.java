/*
 * Fund holding header row: the base binding with its own layout, plus a second visibility pass on
 * the first text line.
 */
package com.jalvotra.financessdk.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.jalvotra.financessdk.R;
import com.finance.shelf.data.entity.FpItemBean;

/**
 * 基金持仓头布局
 *
 */
public class FpFundPositionHeadView extends FpBaseView {
    public FpFundPositionHeadView(ViewGroup parent) {
        super(parent);
    }

    public FpFundPositionHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FpFundPositionHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fin_sdk_fund_position_header;
    }

    @Override
    protected void updateViews(FpItemBean data) {
        super.updateViews(data);
        //当第一行文案为空的时候隐藏
        if (getTextView1() != null) {
            // Runs after the base pass, which already set textView1's visibility through
            // setTextOrHide. Visibility is set again from a fresh extractText1 call, which reruns
            // formatText and gives the same empty-or-not result for the same data.
            if (TextUtils.isEmpty(extractText1(data))) {
                getTextView1().setVisibility(GONE);
            } else {
                getTextView1().setVisibility(VISIBLE);
            }
        }
    }
}
