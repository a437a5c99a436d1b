package com.soltabex.share.util;

import android.content.Context;
import android.content.Intent;

public class Helper {

    /**
     * 是否有页面能处理这个 Intent
     */
    public static boolean hasIntent(Context context, Intent intent) {
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }
}
