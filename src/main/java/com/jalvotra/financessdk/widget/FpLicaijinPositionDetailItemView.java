package com.jalvotra.financessdk.widget;

import android.view.ViewGroup;

/**
 * One product row of the finance gold position, drawn like a position detail row.
 */
public class FpLicaijinPositionDetailItemView extends FpPositionDetailItemView {
    public FpLicaijinPositionDetailItemView(ViewGroup parent) {
        super(parent);
    }
}
