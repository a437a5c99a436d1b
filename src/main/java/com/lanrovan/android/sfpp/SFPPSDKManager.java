package com.lanrovan.android.sfpp;

import com.android.wacai.webview.bridge.JsResponseCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * The face SDK's shared state: the web page callbacks waiting for a scan's result, by key.
 */
public class SFPPSDKManager {

    private static final SFPPSDKManager INSTANCE = new SFPPSDKManager();

    private final Map<String, JsResponseCallback> jsCallBacks = new HashMap<>();

    public static SFPPSDKManager getInstance() {
        return INSTANCE;
    }

    public void putJSCallBack(String key, JsResponseCallback callback) {
        jsCallBacks.put(key, callback);
    }
}
