package com.lanrovan.android.bbs.sdk.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

public class BBSResourcesCompat {

    public static int getColor(int id, Context context) {
        return ContextCompat.getColor(context, id);
    }

    public static Drawable getDrawable(int id, Context context) {
        return ContextCompat.getDrawable(context, id);
    }
}
