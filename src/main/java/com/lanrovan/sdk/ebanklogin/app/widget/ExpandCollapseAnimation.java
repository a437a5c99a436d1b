/*
 * Slides a view in or out of a LinearLayout by animating its bottom margin between minus its
 * measured height and zero, and sets it to GONE when a collapse ends.
 */
package com.lanrovan.sdk.ebanklogin.app.widget;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

/**
 * Expands (type 0) or collapses a view by animating its bottom margin.
 */
public class ExpandCollapseAnimation extends Animation {

    private View view;
    private LinearLayout.LayoutParams layoutParams;
    private int measuredHeight;
    private int type;

    public ExpandCollapseAnimation(View view, int type) {
        this.view = view;
        // The view must already be measured, and its layout params must be
        // LinearLayout.LayoutParams, or the cast below throws ClassCastException.
        measuredHeight = this.view.getMeasuredHeight();
        layoutParams = ((LinearLayout.LayoutParams) view.getLayoutParams());
        this.type = type;
        if (this.type == 0) {
            layoutParams.bottomMargin = -measuredHeight;
        } else {
            layoutParams.bottomMargin = 0;
        }
        view.setVisibility(View.VISIBLE);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        // Example: for a 200 px view halfway through, both expanding and collapsing set the margin
        // to -100, and requestLayout then applies it.
        if (interpolatedTime < 1.0f) {
            if (type == 0) {
                layoutParams.bottomMargin = -measuredHeight + (int) (measuredHeight * interpolatedTime);
            } else {
                layoutParams.bottomMargin = -(int) (measuredHeight * interpolatedTime);
            }
            view.requestLayout();
        } else {
            // The final frame writes exact end values, so truncation in the int casts leaves no
            // stray pixel.
            if (type == 0) {
                layoutParams.bottomMargin = 0;
                view.requestLayout();
            } else {
                layoutParams.bottomMargin = -measuredHeight;
                view.setVisibility(View.GONE);
                view.requestLayout();
            }
        }
    }

}
