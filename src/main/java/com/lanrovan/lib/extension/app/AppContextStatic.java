package com.lanrovan.lib.extension.app;

import android.content.Context;

import com.lanrovan.lib.common.sdk.SDKManager;

/**
 * The application context for code that is handed none; until an SDK sets it, the host's context
 * from SDKManager.
 */
public class AppContextStatic {
    private static Context context;

    public static void setContext(Context context) {
        AppContextStatic.context = context == null ? null : context.getApplicationContext();
    }

    public static Context getContext() {
        return context != null ? context : SDKManager.getInstance().getContext();
    }

    public static Context getAppContext() {
        return getContext();
    }
}
