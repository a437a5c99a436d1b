package com.lanrovan.android.messagecentersdk.vo;

import android.util.Log;

import java.util.Map;

/**
 * The message centre's usage events. No analytics service is reachable here, so they go to the
 * log.
 */
public class ActionLog {

    private static final String TAG = "ActionLog";

    public void logAction(int actionId, long targetId) {
        Log.i(TAG, "action " + actionId + " on " + targetId);
    }

    public void logEvent(String event, Map<String, String> params) {
        Log.i(TAG, event + " " + params);
    }
}
