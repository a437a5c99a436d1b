/*
 * Stand-in for React Native (com.facebook.react), a host that cannot run here: no JavaScript
 * runtime or bundles. It holds the members the app's code calls, so native modules, packages and
 * screens run without JS.
 */
package com.facebook.react;

import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.List;

/** A set of native modules and view managers that the app registers with the instance. */
public interface ReactPackage {
    List<NativeModule> createNativeModules(ReactApplicationContext reactContext);

    /** Gone from later React Native versions, so packages may leave it out. */
    default List<Class<? extends JavaScriptModule>> createJSModules() {
        return new ArrayList<>();
    }

    List<ViewManager> createViewManagers(ReactApplicationContext reactContext);
}
