package com.jalvotra.financessdk.widget;

import android.view.View;
import android.view.ViewGroup;

import com.jalvotra.financessdk.R;

/**
 * A newcomer product row of the recommend tab, with its buy button.
 */
public class RecommendNewbieView extends FpBaseView {
    public RecommendNewbieView(ViewGroup parent) {
        super(parent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fin_sdk_recommend_newbie_item;
    }

    public void setOnBuyButtonClickListener(View.OnClickListener listener) {
        findViewById(R.id.btnBuy).setOnClickListener(listener);
    }
}
