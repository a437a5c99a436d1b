/*
 * Plain fund row that keeps all of FpBaseView's behavior and its default layout, adding only the
 * three constructors.
 */
package com.jalvotra.financessdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * 默认基金展示布局
 *
 */
public class FpNormalView extends FpBaseView {
    public FpNormalView(ViewGroup parent) {
        super(parent);
    }

    public FpNormalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FpNormalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
