/*
 * Stand-in for React Native's compat library (com.lanrovan.android.rnbridge.compat, its classes for
 * React Native 0.47.2), which no registry serves; the bridge loads it by name. It runs on the React
 * Native stand-in (com.facebook.react), where no JS runs.
 */
package com.lanrovan.android.rnbridge.compat;

import com.facebook.react.bridge.ReactMarker;

import rx.functions.Action1;

/** React Native's performance markers, by name, to the bridge's listener. */
public class ReactMarker_47_2 {

    public void setMarkerListener(final Action1<String> listener) {
        ReactMarker.setMarkerListener(new ReactMarker.MarkerListener() {
            @Override
            public void logMarker(String name) {
                listener.call(name);
            }
        });
    }
}
