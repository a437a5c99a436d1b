package com.lanrovan.lib.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 安装包信息
 */
public final class PackageUtil {
    private PackageUtil() {
    }

    /**
     * @return 本应用的 versionName；取不到时为空串
     */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
