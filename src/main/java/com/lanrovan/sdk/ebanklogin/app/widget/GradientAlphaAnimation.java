/*
 * Fades a view by setting the transformation's alpha on each frame, and keeps the final alpha once
 * the animation ends.
 */
package com.lanrovan.sdk.ebanklogin.app.widget;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Fades between two alpha values; type 0 goes from fromAlpha to toAlpha, any other type the reverse.
 */
public class GradientAlphaAnimation extends Animation {

    private float fromAlpha;
    private float toAlpha;
    private View view;
    private int type;

    public GradientAlphaAnimation(View view, int type, float fromAlpha, float toAlpha) {
        this.type = type;
        this.view = view;
        this.fromAlpha = fromAlpha;
        this.toAlpha = toAlpha;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        if (type == 0) {
            // Example: with fromAlpha 0.2 and toAlpha 1 at time 0.25, type 0 gives 0.2 + 0.8 ×
            // 0.25 = 0.4, and any other type gives 1 − 0.8 × 0.25 = 0.8.
            t.setAlpha(fromAlpha + (toAlpha - fromAlpha) * interpolatedTime);
        } else {
            t.setAlpha(toAlpha + (fromAlpha - toAlpha) * interpolatedTime);
        }
        view.requestLayout();

    }
    @Override
    public void initialize(int width, int height, int parentWidth,
                           int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // Fill-after keeps the last frame's alpha on the view after the animation ends instead of
        // letting it snap back.
        setFillAfter(true);
    }

}
