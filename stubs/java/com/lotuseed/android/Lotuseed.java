package com.lotuseed.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the Lotuseed analytics SDK, which no registry serves: it takes the calls the point
 * SDK makes and only logs them; nothing is sent anywhere.
 */
public class Lotuseed {

    private static final String TAG = "Lotuseed";
    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        log("init");
    }

    public static void initWithCustomData256(Context context, String customData) {
        log("custom data " + customData);
    }

    public static void startWithAppKey(String appKey, String channel) {
        log("start " + appKey + " " + channel);
    }

    public static void onLogin(String userId) {
        log("login " + userId);
    }

    public static void onEvent(String eventId) {
        log("event " + eventId);
    }

    public static void onEvent(String eventId, Map<String, String> params) {
        log("event " + eventId + " " + params);
    }

    public static void onPageViewBegin(String page) {
        log("page begin " + page);
    }

    public static void onPageViewEnd(String page) {
        log("page end " + page);
    }

    private static void log(String message) {
        if (debugMode) {
            Log.d(TAG, message);
        }
    }
}
