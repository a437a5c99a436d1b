/*
 * Loads an extra JS bundle into the running React Native bridge, choosing the reflective call
 * signature by the detected RN version. Each public entry checks RNVersion and forwards to a
 * private variant. That variant takes the current ReactContext's CatalystInstance from
 * ReactBridgeSDK's instance manager and invokes its loadScriptFromFile or loadScriptFromAssets
 * method by name. A current React context must already exist before either entry is called.
 */
package com.lanrovan.android.rn.bridge.compat;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.ReactContext;
import com.lanrovan.android.rn.bridge.ReactBridgeSDK;
import com.lanrovan.android.rn.bridge.util.FileUtils;
import com.lanrovan.android.rn.bridge.util.Reflect;

public class CatalystInstanceCompat {

    public static void loadScriptFromFile(String url) {
        if (RNVersion.is_41_2()) {
            loadScriptFromFile_41(url);
        } else {
            loadScriptFromFile_47(url);
        }
    }

    public static void loadScriptFromAssets(String url) {
        if (RNVersion.is_41_2()) {
            loadScriptFromAssets_41(url);
        } else {
            loadScriptFromAssets_47(url);
        }
    }

    //41environment
    private static void loadScriptFromFile_41(String url) {
        ReactInstanceManager manager = ReactBridgeSDK.getReactInstanceManager();
        ReactContext reactContext = manager.getCurrentReactContext();
        CatalystInstance catalystInstance = reactContext.getCatalystInstance();

        // The method is invoked by name through reflection, and the url is passed both as the file
        // name and as the source URL.
        Reflect.on(catalystInstance).call("loadScriptFromFile", url, url);
    }

    //41environment
    private static void loadScriptFromAssets_41(String url) {
        ReactInstanceManager manager = ReactBridgeSDK.getReactInstanceManager();
        ReactContext reactContext = manager.getCurrentReactContext();
        CatalystInstance catalystInstance = reactContext.getCatalystInstance();

        // Asset urls are normalized: a url already in assets form is passed unchanged, otherwise
        // FileUtils.getAssetsPath converts it first.
        Reflect.on(catalystInstance).call("loadScriptFromAssets", ReactBridgeSDK.getApplication().getAssets(), FileUtils.isAssetsPath(url) ? url : FileUtils.getAssetsPath(url));
    }

    //47environment
    private static void loadScriptFromFile_47(String url) {
        ReactInstanceManager manager = ReactBridgeSDK.getReactInstanceManager();
        ReactContext reactContext = manager.getCurrentReactContext();
        CatalystInstance catalystInstance = reactContext.getCatalystInstance();

        // The 0.47.2 signature takes a third boolean argument, passed as false; the 0.41.2 calls
        // omit it, so the argument count must match the detected version.
        Reflect.on(catalystInstance).call("loadScriptFromFile", url, url, false);
    }

    //47environment
    private static void loadScriptFromAssets_47(String url) {
        ReactInstanceManager manager = ReactBridgeSDK.getReactInstanceManager();
        ReactContext reactContext = manager.getCurrentReactContext();
        CatalystInstance catalystInstance = reactContext.getCatalystInstance();

        Reflect.on(catalystInstance).call("loadScriptFromAssets", ReactBridgeSDK.getApplication().getAssets(), FileUtils.isAssetsPath(url) ? url : FileUtils.getAssetsPath(url), false);
    }

}
