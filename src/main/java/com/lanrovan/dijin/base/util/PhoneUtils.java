/*
 * Reads the SIM subscriber ID from the telephony service. The class is static-only, and its
 * constructor throws.
 */
package com.lanrovan.dijin.base.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * <pre>
 *     desc  : 电话相关工具类
 * </pre>
 */
@SuppressLint("MissingPermission")
public class PhoneUtils {

    private PhoneUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    @SuppressLint("HardwareIds")
    public static String getSubscriberId(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Returns null when no telephony service is available.
        return tm != null ? tm.getSubscriberId() : null;
    }
}
