/*
 * Turns fling gestures into wheel scrolling by passing only the vertical velocity to
 * WheelView.fling.
 */
package com.lanrovan.android.sdkloanlogin.contrarywind.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.lanrovan.android.sdkloanlogin.contrarywind.view.WheelView;

public final class LoopViewGestureListener extends GestureDetector.SimpleOnGestureListener {
    private final WheelView wheelView;

    public LoopViewGestureListener(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        wheelView.fling(velocityY);
        // Returning true marks the fling as consumed by the detector.
        return true;
    }
}
