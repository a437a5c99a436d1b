/*
 * Reports whether the device has a usable network, using the context held by SDKManager instead of
 * one passed by the caller.
 */
package com.lanrovan.android.providentfundandroidapp.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lanrovan.lib.common.sdk.SDKManager;

public class NetUtil {
    public static boolean isNetworkAvailable() {
        //获取手机所有连接管理对象（包括对Wi-Fi，net等连接的管理）
        ConnectivityManager connectivity = (ConnectivityManager) SDKManager.getInstance().getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // True only when an active network exists and is both available and connected; a missing
        // service or no active network gives false.
        if (connectivity != null) {
            // 获取网络连接管理的对象
            NetworkInfo info = connectivity.getActiveNetworkInfo();

            if (info != null && info.isAvailable() && info.isConnected()) {
                // 判断当前网络是否已经连接
                return true;
            }
        }
        return false;
    }
}
