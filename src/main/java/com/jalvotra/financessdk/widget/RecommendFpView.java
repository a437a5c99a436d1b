package com.jalvotra.financessdk.widget;

import android.view.ViewGroup;

/**
 * A product row of the recommend tab.
 */
public class RecommendFpView extends FpBaseView {
    public RecommendFpView(ViewGroup parent) {
        super(parent);
    }
}
