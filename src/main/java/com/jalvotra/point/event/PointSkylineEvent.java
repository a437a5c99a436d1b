package com.jalvotra.point.event;

import com.lanrovan.android.skyline.Skyline;
import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.common.utils.StrUtils;

import org.json.JSONObject;

import java.util.Map;

/**
 * Forwards events to Skyline once init has turned it on.
 */
public class PointSkylineEvent {

    private static PointSkylineEvent instance;
    private boolean registered;

    private PointSkylineEvent() {}

    public synchronized static PointSkylineEvent getInstance() {
        if (instance == null) {
            instance = new PointSkylineEvent();
        }
        return instance;
    }

    public void init() {
        registered = true;
    }

    public boolean isRegistered() {
        return registered;
    }

    /**
     * A non-empty param goes as the "param" entry.
     */
    public void recordEvent(String key, String param) {
        JSONObject json = new JSONObject();
        if (StrUtils.isNotEmpty(param)) {
            try {
                json.put("param", param);
            } catch (Exception ignored) {
            }
        }
        record(key, json);
    }

    public void recordEvent(String key, Map<String, String> params) {
        record(key, params == null ? new JSONObject() : new JSONObject(params));
    }

    private void record(String key, JSONObject params) {
        if (registered) {
            if (StrUtils.isEmpty(key)) {
                Log.d("PointSkylineEvent", "The key is null");
                return;
            }
            Skyline.trackEvent(key, params);
        }
    }
}
