package com.jalvotra.financessdk.utils;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.LayoutInflater;
import android.widget.TextView;

public class CommonUtil {
    public static LayoutInflater getLayoutInflater(Context context) {
        return LayoutInflater.from(context);
    }

    public static Resources getResources(Context context) {
        return context.getResources();
    }

    /**
     * Letter spacing in ems; older systems keep their spacing.
     */
    public static void setLetterSpacing(TextView textView, float spacing) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            textView.setLetterSpacing(spacing);
        }
    }
}
