package com.jalvotra.financessdk.widget;

import android.view.ViewGroup;

/**
 * A money-market fund row of the recommend tab.
 */
public class RecommendFundCurrency extends FpBaseView {
    public RecommendFundCurrency(ViewGroup parent) {
        super(parent);
    }
}
