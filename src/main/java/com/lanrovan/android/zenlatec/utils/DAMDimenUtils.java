package com.lanrovan.android.zenlatec.utils;

import android.content.Context;

public class DAMDimenUtils {

    public static int dpToPx(Context context, int dp) {
        return (int) (dpToPixel(context, dp) + 0.5f);
    }

    public static int dip2px(Context context, int dp) {
        return dpToPx(context, dp);
    }

    public static float dpToPixel(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
