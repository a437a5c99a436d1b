package com.lanrovan.android.financelib.widget;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * The finance screens' pull-to-refresh layout; each screen sets its own header view.
 */
public class PtrClassicFrameLayoutExt extends PtrClassicFrameLayout {
    public PtrClassicFrameLayoutExt(Context context) {
        super(context);
    }

    public PtrClassicFrameLayoutExt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PtrClassicFrameLayoutExt(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
