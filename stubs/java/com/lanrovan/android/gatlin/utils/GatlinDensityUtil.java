/*
 * Stand-in for the in-house rich-text editor library "gatlin" (GatlinDensityUtil), which no
 * registry serves.
 */
package com.lanrovan.android.gatlin.utils;

import android.content.Context;

public class GatlinDensityUtil {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
