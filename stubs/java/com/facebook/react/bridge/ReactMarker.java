/*
 * Stand-in for React Native (com.facebook.react), a host that cannot run here: no JavaScript
 * runtime or bundles. It holds the members the app's code calls, so native modules, packages and
 * screens run without JS.
 */
package com.facebook.react.bridge;

/** The performance markers React Native logs as it works, told to the one listener set. */
public class ReactMarker {
    /** Hears each marker by its name (e.g. CREATE_REACT_CONTEXT_START). */
    public interface MarkerListener {
        void logMarker(String name);
    }

    private static volatile MarkerListener sMarkerListener;

    public static void setMarkerListener(MarkerListener listener) {
        sMarkerListener = listener;
    }

    public static void logMarker(String name) {
        MarkerListener listener = sMarkerListener;
        if (listener != null) {
            listener.logMarker(name);
        }
    }
}
