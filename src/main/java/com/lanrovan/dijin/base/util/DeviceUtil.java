/*
 * Gathers device and app details: network, telephony and display values from system services, and
 * the version name and manifest meta-data from the package manager. It also provides two
 * persistent identifiers. getUuid keeps its id in shared preferences, while getSdCardSerialNumber
 * keeps a random id in a hidden file on external storage. The telephony-based helpers return an
 * empty string when the telephony service is missing.
 */
package com.lanrovan.dijin.base.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.lanrovan.dijin.base.BaseSDKManager;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.common.utils.StrUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.util.UUID;

@SuppressLint("MissingPermission")
public class DeviceUtil {

    /*
     * 获取mac地址
     */
    public static String getMacAddress(Context context) {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        return info.getMacAddress();
    }


    /**
     * 读取设备信息
     */
    public static String getBuildInfo() {
        try {
            return dumpBuildFields();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    public static String dumpBuildFields()
            throws IllegalArgumentException, IllegalAccessException {
        // Reads every declared field of Build as "NAME:value;" pairs, using field.get(null) for
        // the static value. Called directly, it propagates reflection exceptions; getBuildInfo
        // catches them and returns null.
        final Field[] fields = Build.class.getDeclaredFields();
        StringBuilder deviceInfo = new StringBuilder();
        for (final Field field: fields) {
            field.setAccessible(true);
            deviceInfo.append(field.getName());
            deviceInfo.append(':');
            deviceInfo.append(field.get(null));
            deviceInfo.append(';');
        }
        return deviceInfo.toString();
    }




    /**
     * 获取UUID
     */
    public static String getUuid(Context context) {
        // The first call builds and stores the id. Later calls return the stored value unchanged,
        // even if the device values behind it change.
        String uuid = (String) SPUtil.get(context,"UUID","");
        if(TextUtils.isEmpty(uuid)){
            // When the telephony service is missing, generateDeviceUuid returns "", so the stored
            // id is just the "android||" prefix.
            uuid = "android||" + generateDeviceUuid(context);
            SPUtil.put(context, "UUID", uuid);
        }
        return uuid;
    }

    private static String generateDeviceUuid(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return "";
        }

        // Concatenating with "" turns a null result into the text "null", so the hashes below
        // never see null.
        final String tmDevice = "" + tm.getDeviceId();
        final String tmSerial = "" + tm.getSimSerialNumber();
        final String androidId =
                "" + android.provider.Settings.Secure.getString(context.getContentResolver(),
                        android.provider.Settings.Secure.ANDROID_ID);

        // The ANDROID_ID hash fills the high 64 bits. The low 64 bits hold the device id hash in
        // the upper half and the SIM serial hash in the lower half. The mask stops a negative
        // serial hash from sign-extending: a hash of -1 becomes 0x00000000FFFFFFFF, not all ones,
        // which would otherwise wipe out the device id hash in the OR.
        UUID deviceUuid =
                new UUID(androidId.hashCode(), ((long) tmDevice.hashCode() << 32) | (tmSerial.hashCode() & 0xffffffffL));
        return deviceUuid.toString();
    }

    /**
     * 获取AndroidID
     *
     * @param context context
     * @return Android ID
     */
    public static String getAndroidId(Context context) {
        // The telephony check only decides the empty result; the id itself comes from
        // Settings.Secure, and a null value becomes "null".
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return "";
        }

        return "" + android.provider.Settings.Secure.getString(context.getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID);
    }

    public static String getNetworkOperatorName(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return "";
        }

        return "" + tm.getNetworkOperatorName();
    }



    public static String getSimSerialNumber(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return "";
        }

        return "" + tm.getSimSerialNumber();
    }
    /**
     * 获取屏幕密度 dpi
     */
    public static int getDensityDpi(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.densityDpi;
    }


    /**
     * 获取versionName.
     */
    public static String getVersionName(Context context) {
        // Returns "" when the lookup fails for any reason.
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }


    /**
     * 获取versionName.
     */
    public static String getVersionNameSafe(Context ctx) {
        // Only NameNotFoundException is caught and leaves "unknown"; other exceptions propagate.
        String version = "unknown";
        try {
            PackageInfo info = ctx.getPackageManager()
                    .getPackageInfo(ctx.getPackageName(), 0);
            version = info.versionName;
        }catch (PackageManager.NameNotFoundException e) {

        }
        return version;
    }


    /**
     * 获取手机屏幕的宽
     */
    public static int getScreenWidth(Context ctx) {
        WindowManager windowManager = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        // Reads the default display's width; getScreenHeight does the same for the height.
        return windowManager.getDefaultDisplay().getWidth();
    }

    /**
     * 获取手机屏幕的高
     */
    public static int getScreenHeight(Context ctx) {
        WindowManager windowManager = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        return windowManager.getDefaultDisplay().getHeight();
    }


    /**
     * 调用 getChannelCode 取得渠道号。
     */
    public static String getMarketCode(Context context) {
        // Both names return the market code held by SDKManager.
        return getChannelCode(context);
    }

    public static String getChannelCode(Context context) {

        return SDKManager.getInstance().getMarketCode();
    }

    /**
     * Reads a manifest meta-data value through the BaseSDKManager context. Any failure, including
     * a missing meta-data bundle, yields "". A key absent from an existing bundle yields the text
     * "null" from String.valueOf.
     */
    public static String getMetaData(String key) {
        String value = "";
        Context context = BaseSDKManager.getInstance().getContext();
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            value = String.valueOf(appInfo.metaData.get(key));
        } catch (Exception e) {
        }
        return value;



    }


    /**
     * 获取保存在SD卡上的标识，不存在时生成并写入
     */
    public static String getSdCardSerialNumber() {
        // Returns null when external storage is not mounted or when any later step throws.
        if (!StrongUtils.isExternalStorageMounted()) {
            return null;
        }
        BufferedReader inputStream = null;
        PrintWriter outputStream = null;
        try {
            File externalStorageDirectory = Environment
                    .getExternalStorageDirectory();
            File appFolder = new File(externalStorageDirectory, "Android");
            if (!appFolder.exists()) {
                appFolder.mkdir();
            }
            File appFile = new File(appFolder, ".SDCardSerialNumber");
            String number = null;
            // Only the first line of an existing file is read.
            if (appFile.exists()) {
                inputStream = new BufferedReader(new FileReader(
                        appFile));
                number = inputStream.readLine();

            }
            // A missing or empty stored value is replaced by a new random UUID without hyphens, 32
            // hex characters, and the old file is deleted before being rewritten.
            if (StrUtils.isEmpty(number)) {
                number = UUID.randomUUID().toString().replace("-", "");
                appFile.delete();
                outputStream = new PrintWriter(new BufferedWriter(new FileWriter(appFile)));
                // This PrintWriter has no auto-flush, so the line reaches the file only when the
                // writer is flushed or closed, which is left to the finally block.
                outputStream.println(number);
            }
            // trim drops surrounding whitespace from a value read back from the file.
            return number.trim();
        } catch (Exception e) {
            return null;
        } finally {
            StrongUtils.closeQuietly(inputStream);
            StrongUtils.closeQuietly(outputStream);
        }
    }


}
