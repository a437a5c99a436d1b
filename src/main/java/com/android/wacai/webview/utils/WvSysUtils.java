package com.android.wacai.webview.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class WvSysUtils {

    public static boolean isCameraAvailable(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }
}
