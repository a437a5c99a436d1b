package com.lanrovan.android.utils;

import android.app.Activity;

/**
 * Whether an activity can still show things: it exists and is neither finishing nor destroyed.
 */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    public static boolean isAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
