package com.lanrovan.android.creditbaseui.utils;

import android.content.Context;

public class CbDimenUtils {

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
