package com.lanrovan.lib.common.sdk;

import android.app.Activity;

/**
 * 页面打开、关闭时的转场动画
 */
public class ActivityTransition {
    private int openEnterAnim;
    private int openExitAnim;
    private int closeEnterAnim;
    private int closeExitAnim;

    public ActivityTransition setOpenAnim(int enterAnim, int exitAnim) {
        openEnterAnim = enterAnim;
        openExitAnim = exitAnim;
        return this;
    }

    public ActivityTransition setCloseAnim(int enterAnim, int exitAnim) {
        closeEnterAnim = enterAnim;
        closeExitAnim = exitAnim;
        return this;
    }

    public void onOpen(Activity activity) {
        activity.overridePendingTransition(openEnterAnim, openExitAnim);
    }

    public void onClose(Activity activity) {
        activity.overridePendingTransition(closeEnterAnim, closeExitAnim);
    }

    public void onBack(Activity activity) {
        onClose(activity);
    }
}
