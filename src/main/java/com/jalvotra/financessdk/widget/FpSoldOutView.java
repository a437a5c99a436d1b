package com.jalvotra.financessdk.widget;

import android.view.View;
import android.view.ViewGroup;

import com.jalvotra.financessdk.data.DisplayItem;

/**
 * A product row of a sold-out product: drawn like any product row, dimmed.
 */
public class FpSoldOutView extends FpBaseView {
    public FpSoldOutView(ViewGroup parent) {
        super(parent);
    }

    public View bindSoldOut(DisplayItem item) {
        bindDisplayItem(item);
        setAlpha(0.5f);
        return this;
    }
}
