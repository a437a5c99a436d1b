package com.jalvotra.financessdk.widget;

import android.view.ViewGroup;

/**
 * A wallet overview row of the recommend tab.
 */
public class FpNewerView extends FpBaseView {
    public FpNewerView(ViewGroup parent) {
        super(parent);
    }
}
