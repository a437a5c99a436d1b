package com.lanrovan.android.bbs.sdk.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The placeholder frame shown while a row loads: its children fade in and out until the animation stops.
 */
public class CustomShimmerFrameLayout extends FrameLayout {

    private ValueAnimator animator;

    public CustomShimmerFrameLayout(Context context) {
        super(context);
    }

    public CustomShimmerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isAnimationStarted() {
        return animator != null && animator.isStarted();
    }

    public void startShimmerAnimation() {
        if (isAnimationStarted()) {
            return;
        }
        animator = ValueAnimator.ofFloat(1f, 0.5f);
        animator.addUpdateListener(a -> setChildrenAlpha((Float) a.getAnimatedValue()));
        animator.setDuration(800);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.start();
    }

    public void stopShimmerAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        setChildrenAlpha(1f);
    }

    private void setChildrenAlpha(float alpha) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setAlpha(alpha);
        }
    }
}
