package com.lanrovan.android.socialsecurity.support.utils;

import com.facebook.react.bridge.WritableMap;
import com.lanrovan.dijin.base.rn.RNEvent;

/**
 * Sends a named event with its parameters to React Native's device event emitter.
 */
public class DeviceEventUtil {

    public static void sendEvent(String eventName, WritableMap params) {
        new RNEvent(eventName, params).send();
    }
}
