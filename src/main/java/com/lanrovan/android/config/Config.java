/*
 * Holds the fixed online and staging root URLs, the preference keys, and the mutable debug flag
 * and HOST that ConfigSDK.refresh overwrites.
 */
package com.lanrovan.android.config;

import android.support.annotation.Keep;

@Keep
public class Config {

    public static final String ROOT_PRE_ONLINE_URL = "http://staging.online.example";
    public static final String KEY_DEBUG = "KEY_DEBUG";
    public static final String KEY_URL = "KEY_URL";
    public static final String ROOT_ONLINE_URL = "https://www.online.example";
    public static boolean debug = false;
    public static String HOST = ROOT_ONLINE_URL;
}
