package com.finance.asset.utils;

import android.animation.ObjectAnimator;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.view.View;

public class ViewUtils {
    /** An alpha animation of the view to alpha over duration ms, for a ViewPropertyAnimatorCompatSet. */
    public static ViewPropertyAnimatorCompat animateAlpha(View view, float alpha, long duration) {
        return ViewCompat.animate(view).alpha(alpha).setDuration(duration);
    }

    /** An alpha animator of the view from its present alpha to alpha over duration ms. */
    public static ObjectAnimator alphaAnimator(View view, float alpha, long duration) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, view.getAlpha(), alpha);
        animator.setDuration(duration);
        return animator;
    }
}
