/*
 * Returns the screen width in pixels from the context's display metrics; the private constructor
 * prevents instances.
 */
package com.lanrovan.android.djcube.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenUtil {

    private ScreenUtil() {
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }
}
