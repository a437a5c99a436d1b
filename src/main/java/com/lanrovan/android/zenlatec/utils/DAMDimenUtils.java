package com.lanrovan.android.zenlatec.utils;

import android.content.Context;

public class DAMDimenUtils {

    public static int dpToPixel(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, int dp) {
        return dpToPixel(context, dp);
    }

    public static int dip2px(Context context, int dp) {
        return dpToPixel(context, dp);
    }
}
