package com.jalvotra.financessdk.widget;

import android.view.ViewGroup;

/**
 * A fund row of the recommend tab.
 */
public class RecommendFundView extends FpBaseView {
    public RecommendFundView(ViewGroup parent) {
        super(parent);
    }
}
