/*
 * Reads the current Wi-Fi connection through the WifiManager system service and returns one field
 * of it, either the MAC address or the BSSID. Each method returns null when the manager reports no
 * connection info.
 */
package com.lanrovan.lib.common.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * Android 工具类
 */
public final class AndroidUtil {
    private static final String LOG_TAG = AndroidUtil.class.getSimpleName();

    private AndroidUtil() {
    }

    /**
     * 获取Wifi类型设备的MAC地址.
     *
     * @param ctx Context
     * @return 设备的mac 地址
     */
    public static String getMacAddress(Context ctx) {
        WifiManager wifiMgr = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiMgr.getConnectionInfo();
        return null == info ? null : info.getMacAddress();
    }

    /**
     * 获取 Wi-Fi 的 bssid.
     *
     * @return wifi bssid.
     */
    public static String getBssid(Context context){
        WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiMgr.getConnectionInfo();
        return null == info ? null : info.getBSSID();
    }
}
