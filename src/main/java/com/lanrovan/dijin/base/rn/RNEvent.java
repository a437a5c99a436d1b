/*
 * Wraps ApiResponse around a list of Account records; the parser override returns null.
 */
package com.lanrovan.dijin.base.rn;

import android.text.TextUtils;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.lanrovan.android.rn.bridge.ReactBridgeSDK;

/**
 * FileName: RNEvent
 */

public class RNEvent {

    private String eventName;
    private WritableMap params;

    public RNEvent(String eventName, WritableMap params) {
        this.eventName = eventName;
        this.params = params;
    }

    /**
     * Does nothing when the name is null or empty, or when no React context exists yet. Any
     * exception from the bridge is swallowed, so a failed emit is silent.
     */
    public void send() {
        if (!TextUtils.isEmpty(eventName)) {
            try {
                ReactContext currentReactContext = ReactBridgeSDK.getReactInstanceManager().getCurrentReactContext();
                if (currentReactContext != null)
                    ReactBridgeSDK.getReactInstanceManager().getCurrentReactContext()
                            .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                            .emit(eventName, params);
            } catch (Exception e) {

            }
        }
    }
}
