/*
 * A SwipeRefreshLayout that declines to intercept a drag once it has moved more sideways than up
 * or down, leaving horizontal gestures to its children. The parent class judges every other move.
 */
package com.lanrovan.android.zenlatec.app.base.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 检测垂直的滑动，只有肯定是垂直的情况下才拦截消息
 */

public class VeriSwipeRefreshLayout extends SwipeRefreshLayout {

    public VeriSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private float downX;
    private float downY;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch(ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_MOVE:
                float x_diff = Math.abs(ev.getX() - downX);
                float y_diff = Math.abs(ev.getY() - downY);
                // Distances are measured from the down point. A move of 30 px across and 10 px
                // down returns false, while equal distances still reach super.
                if (x_diff > y_diff) {
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
