/*
 * Reports whether the SDK platform code, compared as text, equals "131".
 */
package com.lanrovan.dijin.base.util;

import com.lanrovan.lib.common.sdk.SDKManager;

public class WuyouUtils {

    public static boolean isWuyouPlatform(){
        String strPlatform = SDKManager.getInstance().getPlatform() + "";
        if ("131".equals(strPlatform)) {
            return true;
        }

        return false;
    }

    /**
     * Returns exactly what isWuyouPlatform() returns.
     */
    public static boolean isWuyou(){
        if (isWuyouPlatform()) {
            return true;
        }
        return false;
    }
}
