/*
 * Gathers device and network identifiers into a BACIdentificationInfo, reading from Android
 * settings, Build, telephony and network helpers, and from the SDK host's info extractor. Each
 * string passes through nullToEmpty, so every field that gets read holds "" rather than null.
 */
package com.lanrovan.sdk.bindcommon.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.lanrovan.lib.common.assist.Network;
import com.lanrovan.lib.common.utils.AndroidUtil;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.common.utils.TelephoneUtil;
import com.lanrovan.lib.extension.app.AppContextStatic;
import com.lanrovan.sdk.bindcommon.BACSDK;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACIdentificationInfo;

import java.lang.reflect.Field;

public class BACIdentificationUtil {


    public static BACIdentificationInfo getIdentificationInfo() {
        BACIdentificationInfo info = new BACIdentificationInfo();
        Context ctx = AppContextStatic.getContext();
        // One try covers every step, so an exception in any read stops the rest, and the info is
        // returned with only the fields set so far.
        try {
            info.version = android.os.Build.VERSION.RELEASE;

            int netType = Network.getNetworkType(ctx);
            // 1 = wifi, 2 = mobile
            if (netType == 1) {
                // Any network type other than 1 is reported as 2.
                info.networkType = 1;
            } else {
                info.networkType = 2;
            }
            info.macAddress = StrUtils.nullToEmpty(AndroidUtil.getMacAddress(ctx));
            info.pushId = StrUtils.nullToEmpty(BACSDK.getHostInfoExtractor().getPushId());
            info.imsi = StrUtils.nullToEmpty(TelephoneUtil.getImsi(ctx));
            info.sdcardId = StrUtils.nullToEmpty(BACSDK.getHostInfoExtractor().getSdcardId());

            // Build.SERIAL is read only above API level 8; otherwise serialnumber keeps its
            // default.
            if (Build.VERSION.SDK_INT > 8) {
                info.serialnumber = StrUtils.nullToEmpty(Build.SERIAL);
            }
            info.androidId = StrUtils.nullToEmpty(getAndroidId());

            info.systeminfo = StrUtils.nullToEmpty(getSystemInfo());
            info.routeMac = StrUtils.nullToEmpty(AndroidUtil.getBssid(ctx));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }


    /**
     * Android 唯一设备识别ID
     *
     * @return string
     */
    public static String getAndroidId() {
        String androidId = null;
        // At API level 8 or below this returns null, which getIdentificationInfo turns into "".
        if (Build.VERSION.SDK_INT <= 8) {
        } else {
            Context ctx = AppContextStatic.getContext();
            androidId = Settings.Secure.getString(
                    ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return androidId;
    }

    /**
     * Any exception from getBuildInfo is swallowed here and yields null.
     */
    public static String getSystemInfo() {
        String systemInfo;
        try {
            systemInfo = getBuildInfo();
        } catch (Exception e) {
            systemInfo = null;
        }
        return systemInfo;
    }

    public static String getBuildInfo() throws IllegalArgumentException, IllegalAccessException {
        final Field[] properties = Build.class.getDeclaredFields();
        final StringBuilder deviceInfo = new StringBuilder();
        // getDeclaredFields includes private fields, hence the setAccessible call, and get(null)
        // reads each static value. The result is a run of "NAME:value;" pairs, for example
        // "A:x;B:y;" for two fields.
        for (final Field field : properties) {
            field.setAccessible(true);
            deviceInfo.append(field.getName() + ":" + field.get(null) + ";");
        }
        return deviceInfo.toString();
    }
}
