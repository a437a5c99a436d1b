/*
 * Collects the display labels of every package that the package manager reports as installed.
 */
package com.lanrovan.dijin.base.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class PackageUtil {

    /**
     * 获取手机上安装的应用的名字
     *
     * @param context
     * @return
     */
    public static List<String> getInstalledAppNames(Context context) {
        // Labels are added in the order the package manager returns them, and duplicate labels are
        // kept.
        List<String> installedAppName = new ArrayList<String>();
        try {
            PackageManager packageManager = context.getApplicationContext().getPackageManager();
            // 拿到所有已经安装的应用程序的相关信息
            List<PackageInfo> packages = packageManager.getInstalledPackages(0);
            if (null != packages) {
                for (PackageInfo packageInfo : packages) {
                    // 通过PackageManager拿到当前应用的名称
                    installedAppName.add(packageInfo.applicationInfo.loadLabel(packageManager).toString());
                }
            }
        } catch (Exception e) {
            // Any exception ends the loop and returns the labels gathered so far, which may be
            // none.
            e.printStackTrace();
        }
        return installedAppName;
    }

}
