/*
 * Reads the subscriber IMSI through the TelephonyManager system service and writes it to the debug
 * log before returning it. It also defines a plain holder for the IMSI, IMEI and phone-type values
 * of two SIM slots.
 */
package com.lanrovan.lib.common.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.lanrovan.lib.common.assist.Log;

/**
 * 电话相关的工具类
 */
public class TelephoneUtil {

    private static final String LOG_TAG = TelephoneUtil.class.getSimpleName();

    /**
     * 获取IMSI
     *
     * @param context 上下文
     * @return IMSI
     */
    public static String getImsi(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String IMSI = telephonyManager.getSubscriberId();
        // The value is logged exactly as the platform returned it, including null.
        Log.debug(LOG_TAG, " IMSI\uff1a" + IMSI);
        return IMSI;
    }

    public static class TeleInfo {
        public String imsi1;
        public String imsi2;

        public String imei1;
        public String imei2;

        public int phoneType1;
        public int phoneType2;

        @Override
        public String toString() {
            // The labels in the output use underscore names such as imsi_1, which differ from the
            // field names.
            return "TeleInfo{" +
                    "imsi_1='" + imsi1 + '\'' +
                    ", imsi_2='" + imsi2 + '\'' +
                    ", imei_1='" + imei1 + '\'' +
                    ", imei_2='" + imei2 + '\'' +
                    ", phoneType_1=" + phoneType1 +
                    ", phoneType_2=" + phoneType2 +
                    '}';
        }
    }
}
