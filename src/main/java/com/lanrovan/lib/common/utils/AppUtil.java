package com.lanrovan.lib.common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * 应用与设备信息：平台号、版本、渠道号、设备号
 */
public final class AppUtil {
    private AppUtil() {
    }

    /**
     * @return manifest 中 meta-data PLATFORM 的值
     */
    public static int getPlatform(Context context) throws PackageManager.NameNotFoundException {
        return getMetaData(context).getInt("PLATFORM");
    }

    /**
     * @return manifest 中 meta-data UMENG_CHANNEL 的值
     */
    public static String getMarketCode(Context context) throws PackageManager.NameNotFoundException {
        Object value = getMetaData(context).get("UMENG_CHANNEL");
        return value == null ? null : String.valueOf(value);
    }

    private static android.os.Bundle getMetaData(Context context) throws PackageManager.NameNotFoundException {
        ApplicationInfo info = context.getPackageManager()
                .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        return info.metaData != null ? info.metaData : new android.os.Bundle();
    }

    public static String getAppVersion(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * @return 设备 IMEI；无权限或无电话模块时为空串
     */
    @SuppressWarnings("MissingPermission")
    public static String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Throwable e) {
            return "";
        }
    }
}
