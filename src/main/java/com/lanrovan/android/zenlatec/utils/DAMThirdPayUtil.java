package com.lanrovan.android.zenlatec.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Checks for and opens the payment apps the repayment dialog offers.
 */
public class DAMThirdPayUtil {

    private static final String ALIPAY = "com.eg.android.AlipayGphone";
    private static final String WECHAT = "com.tencent.mm";

    public static boolean isAlipayInstalled(Context context) {
        return isInstalled(context, ALIPAY);
    }

    public static boolean isWechatInstalled(Context context) {
        return isInstalled(context, WECHAT);
    }

    public static void openAlipay(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(ALIPAY);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    private static boolean isInstalled(Context context, String pkg) {
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
