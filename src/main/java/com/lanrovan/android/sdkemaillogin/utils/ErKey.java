/*
 * Holds the intent extra key that ErJumpUtils.startParse sets to true.
 */
package com.lanrovan.android.sdkemaillogin.utils;

public class ErKey {

    /**
     * 主动解析标识位
     */
    public static String directParseFlag = "DIRECT_PARSE";
}
