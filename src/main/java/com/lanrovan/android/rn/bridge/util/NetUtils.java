package com.lanrovan.android.rn.bridge.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lanrovan.android.rn.bridge.ReactBridgeSDK;

/**
 * Network state for the bundle download policy.
 */
public final class NetUtils {

    private NetUtils() {
    }

    public static boolean isWifiAvailable() {
        ConnectivityManager manager = (ConnectivityManager) ReactBridgeSDK.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
