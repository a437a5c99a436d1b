/*
 * Resolves string and color resources through the Context held by the SDKManager singleton, so
 * callers need no Context of their own; getStringWithArgs formats the string with the given
 * arguments.
 */
package com.lanrovan.android.zenlatec.utils;

import com.lanrovan.lib.common.sdk.SDKManager;

public class DAMAppDataUtils {

    public static String getString(int resID) {
        return SDKManager.getInstance().getContext().getString(resID);
    }

    public static String getStringWithArgs(int resID, Object... format) {
        return SDKManager.getInstance().getContext().getString(resID, format);
    }

    public static int getColor(int resID) {
        return SDKManager.getInstance().getContext().getResources().getColor(resID);
    }
}
