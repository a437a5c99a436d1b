package com.jalvotra.financessdk.widget;

import android.view.ViewGroup;

/**
 * Header row of the finance gold position: its total and earnings, drawn like a fund position's.
 */
public class FpLicaijinHeadView extends FpFundPositionHeadView {
    public FpLicaijinHeadView(ViewGroup parent) {
        super(parent);
    }
}
