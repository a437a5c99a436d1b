package com.lanrovan.dijin.sdk.mine.rn;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.lanrovan.dijin.sdk.mine.rn.module.MineReactModule;

import java.util.Collections;
import java.util.List;

/**
 * The mine SDK's native module for React Native (MineReactModule).
 */
public class NativeDispatchPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.<NativeModule>singletonList(new MineReactModule(reactContext));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
