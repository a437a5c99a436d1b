package com.jalvotra.point;

import android.util.SparseArray;

/**
 * Maps the numeric BI point codes to the event ids the other trackers record them under.
 */
public class PointRouter {

    private static final SparseArray<String> EVENTS = new SparseArray<>();

    public static synchronized void register(int code, String eventId) {
        EVENTS.put(code, eventId);
    }

    public static synchronized boolean isKeyRegistered(int code) {
        return EVENTS.indexOfKey(code) >= 0;
    }

    /**
     * An unregistered code maps to its own number.
     */
    public static synchronized String getEventId(int code) {
        return EVENTS.get(code, String.valueOf(code));
    }
}
