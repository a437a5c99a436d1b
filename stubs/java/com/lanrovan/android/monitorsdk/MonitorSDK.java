package com.lanrovan.android.monitorsdk;

import android.app.Application;
import android.util.Log;

import com.lanrovan.android.monitorsdk.config.MonitorConfig;

/**
 * Stand-in for the monitoring SDK (a monitoring service with no served package): while enabled,
 * logged events are written to the log; nothing is sent. Only the members the app calls.
 */
public final class MonitorSDK {
    private static MonitorConfig config;

    private MonitorSDK() {
    }

    public static void init(Application application, MonitorConfig monitorConfig) {
        config = monitorConfig;
    }

    public static void logEvent(String code, String message) {
        if (config != null && config.enabled) {
            Log.i("MonitorSDK", code + ": " + message);
        }
    }
}
