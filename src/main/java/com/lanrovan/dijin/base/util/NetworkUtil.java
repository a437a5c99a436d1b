package com.lanrovan.dijin.base.util;

import android.content.Context;

import com.lanrovan.lib.common.assist.Network;

/**
 * The connection state that the device report sends.
 */
public class NetworkUtil {

    /**
     * value is the code the report sends: 0 none, 1 WiFi, 2 GPRS, 3 EDGE, 4 other mobile, 99 other
     * or still connecting.
     */
    public static class NetworkType {
        public final int value;

        NetworkType(int value) {
            this.value = value;
        }
    }

    public static boolean isConnected(Context context) {
        return Network.getNetworkType(context) != 0;
    }

    public static NetworkType getNetworkType(Context context) {
        return new NetworkType(Network.getNetworkType(context));
    }
}
