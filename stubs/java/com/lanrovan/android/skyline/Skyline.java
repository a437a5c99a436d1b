package com.lanrovan.android.skyline;

import android.util.Log;

import org.json.JSONObject;

/**
 * Stand-in for the Skyline analytics SDK (an analytics service with no served package): events and
 * pages are written to the log, nothing is sent. Only the members the app calls.
 */
public final class Skyline {
    private static final String TAG = "Skyline";
    private static Config config;

    private Skyline() {
    }

    public static void init(Config config) {
        Skyline.config = config;
    }

    public static void track(String event) {
        trackEvent(event, null);
    }

    public static void trackEvent(String event) {
        trackEvent(event, null);
    }

    public static void trackEvent(String event, JSONObject params) {
        if (config != null && config.enableQALogging) {
            Log.d(TAG, "event " + event + " " + params);
        }
    }

    public static void trackEventWithParams(String event, JSONObject params) {
        trackEvent(event, params);
    }

    public static void trackPage(String page, String title, JSONObject params) {
        trackEvent(page + ":" + title, params);
    }

    public static void trackPageEvent(String page, String event, JSONObject params) {
        trackEvent(page + ":" + event, params);
    }

    public static void logEvent(String event) {
        trackEvent(event, null);
    }

    public static void logEvent(String event, JSONObject params) {
        trackEvent(event, params);
    }
}
