package com.lanrovan.android.dijin.sdk.util;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.lanrovan.android.rn.bridge.ReactBridgeSDK;

public class RNKDEmitterUtil {

    /**
     * Emits an event to JS. If there is no current React context yet, the failure is swallowed and
     * the event is dropped.
     */
    public static void emit(String key, WritableMap params)
    {
        try{
            ReactContext currentReactContext = ReactBridgeSDK.getReactInstanceManager().getCurrentReactContext();
            DeviceEventManagerModule.RCTDeviceEventEmitter jsModule = currentReactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class);
            jsModule.emit(key, params);
        }catch (Exception e){

        }

    }
}
