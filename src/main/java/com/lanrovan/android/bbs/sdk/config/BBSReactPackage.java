/*
 * Supplies this SDK's React Native view managers, only BlockViewManager, to the React runtime. The
 * lists are static and filled once, so every package instance and every ReactApplicationContext
 * receives the same list objects. No native modules are registered.
 */
package com.lanrovan.android.bbs.sdk.config;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.lanrovan.android.bbs.sdk.widget.block.BlockViewManager;

import java.util.ArrayList;
import java.util.List;

/**
 * react-native 扩展
 */

class BBSReactPackage implements ReactPackage {
    private static List<NativeModule> nativeModules = new ArrayList<>();
    private static List<Class<? extends JavaScriptModule>> jsModules = new ArrayList<>();
    private static List<ViewManager> viewManagers = new ArrayList<>();

    static {
        // Runs once when the class loads, so the manager instance is shared by all callers of
        // createViewManagers.
        viewManagers.add(new BlockViewManager());
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactApplicationContext) {
        return nativeModules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactApplicationContext) {
        return viewManagers;
    }
}
