/*
 * Copies the stored root URL and debug flag from SPUtil into the static Config fields. When
 * nothing is stored, the online URL and false apply.
 */
package com.lanrovan.android.config;

import android.content.Context;

public class ConfigSDK {

    public static void refresh(Context context) {
        Config.HOST = ConfigSDK.getRootUrl(context);
        Config.debug = ConfigSDK.isDebug(context);
    }

    public static String getRootUrl(Context context) {
        return (String) SPUtil.get(context, Config.KEY_URL, Config.ROOT_ONLINE_URL);
    }

    public static boolean isDebug(Context context) {
        return (Boolean) SPUtil.get(context, Config.KEY_DEBUG, false);
    }
}
