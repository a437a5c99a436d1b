package com.lanrovan.android.financelib.widget;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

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

    /** Told how far the content is pulled down, in pixels, on every move. */
    public interface OnDragListener {
        void onDrag(int movedDistance);
    }

    private OnDragListener onDragListener;

    public void setOnDragListener(OnDragListener onDragListener) {
        this.onDragListener = onDragListener;
    }

    @Override
    protected void onPositionChange(boolean isInTouching, byte status, PtrIndicator indicator) {
        super.onPositionChange(isInTouching, status, indicator);
        if (onDragListener != null) {
            onDragListener.onDrag(indicator.getCurrentPosY());
        }
    }
}
