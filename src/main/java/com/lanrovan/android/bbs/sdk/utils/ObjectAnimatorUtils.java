package com.lanrovan.android.bbs.sdk.utils;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.view.View;

public class ObjectAnimatorUtils {

    /**
     * 创建一个 Alpha动画  {@link View#setAlpha(float)}
     *
     * @param view View
     * @param initValue float
     * @param startValue float
     * @param endValue float
     * @param duration 动画执行的时间
     * @param delayedStartMills 动画开始的延迟时间
     * @param interpolator TimeInterpolator
     * @return ObjectAnimator
     */
    public static ObjectAnimator createAlphaAnimator(View view, float initValue, float startValue, float endValue , long duration, long delayedStartMills, TimeInterpolator interpolator) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "Alpha", startValue, endValue);
        view.setAlpha(initValue);
        objectAnimator.setDuration(duration);
        // A delay of zero or less leaves the animator's default delay unchanged.
        if (delayedStartMills > 0) objectAnimator.setStartDelay(delayedStartMills);
        // A null interpolator keeps the animator's default interpolator.
        if (interpolator != null) objectAnimator.setInterpolator(interpolator);
        return objectAnimator;
    }

    /**
     * 创建一个 旋转动画  {@link View#setRotation(float)}
     *
     * @param view View
     * @param initValue float
     * @param startValue float
     * @param endValue float
     * @param duration 动画执行的时间
     * @param delayedStartMills 动画开始的延迟时间
     * @param interpolator TimeInterpolator
     * @return ObjectAnimator
     */
    public static ObjectAnimator createRotationAnimator(View view, float initValue, float startValue, float endValue , long duration, long delayedStartMills, TimeInterpolator interpolator) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "Rotation", startValue, endValue);
        view.setRotation(initValue);
        objectAnimator.setDuration(duration);
        if (delayedStartMills > 0) objectAnimator.setStartDelay(delayedStartMills);
        if (interpolator != null) objectAnimator.setInterpolator(interpolator);
        return objectAnimator;
    }

    /**
     * 创建一个Y轴平移动画 {@link View#setTranslationY(float)}
     *
     * @param view View
     * @param value float
     * @param startValue float
     * @param endValue float
     * @param duration 动画执行的时间
     * @param delayedStartMills 动画开始的延迟时间
     * @param interpolator TimeInterpolator
     * @return ObjectAnimator
     */
    public static ObjectAnimator createTranslationYAnimator(View view, float value, float startValue, float endValue , long duration, long delayedStartMills, TimeInterpolator interpolator) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "TranslationY", startValue, endValue);
        view.setTranslationY(value);
        objectAnimator.setDuration(duration);
        if (delayedStartMills > 0) objectAnimator.setStartDelay(delayedStartMills);
        if (interpolator != null) objectAnimator.setInterpolator(interpolator);
        return objectAnimator;
    }
}
