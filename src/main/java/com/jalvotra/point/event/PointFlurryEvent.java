package com.jalvotra.point.event;

import com.jalvotra.point.model.FlurryStatus;
import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.common.utils.StrUtils;

import java.util.Map;

/**
 * Flurry's events. The app carries no Flurry library, so a registered tracker only logs what it
 * would send.
 */
public class PointFlurryEvent {

    private static PointFlurryEvent instance;
    private FlurryStatus status;

    private PointFlurryEvent() {}

    public synchronized static PointFlurryEvent getInstance() {
        if (instance == null) {
            instance = new PointFlurryEvent();
        }
        return instance;
    }

    public boolean isRegistered() {
        return status != null && status.isRegister();
    }

    public void setStatus(FlurryStatus status) {
        this.status = status;
    }

    public void recordEvent(String key, String param) {
        if (isRegistered() && StrUtils.isNotEmpty(key)) {
            Log.info("PointFlurryEvent", "{key: " + key + ",value: " + param + "}");
        }
    }

    public void recordEvent(String key, Map<String, String> params) {
        if (isRegistered() && StrUtils.isNotEmpty(key)) {
            Log.info("PointFlurryEvent", "{key: " + key + ",value: " + params + "}");
        }
    }
}
