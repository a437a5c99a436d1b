package com.lanrovan.android.djcube.component;

import android.animation.ValueAnimator;
import android.support.v4.view.ViewPager;

import com.lanrovan.android.djcube.util.CardLeadUtil;

/**
 * Shows once that the account cards can be swiped: the pager is dragged part way towards the next
 * card and back.
 */
public class CardLeadAnimator {

    public static void startIfNeeded(final ViewPager pager, int cardNum) {
        if (cardNum < 2 || CardLeadUtil.isCardLeadShown()) {
            return;
        }
        CardLeadUtil.markCardLeadShown();
        final int distance = pager.getWidth() / 4;
        ValueAnimator animator = ValueAnimator.ofInt(0, distance, 0);
        animator.setDuration(800);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private int last;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                if (pager.isFakeDragging() || pager.beginFakeDrag()) {
                    pager.fakeDragBy(last - value);
                    last = value;
                }
            }
        });
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (pager.isFakeDragging()) {
                    pager.endFakeDrag();
                }
            }
        });
        animator.start();
    }
}
