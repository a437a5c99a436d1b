/*
 * Stand-in for React Native (com.facebook.react), a host that cannot run here: no JavaScript
 * runtime or bundles. It holds the members the app's code calls, so native modules, packages and
 * screens run without JS.
 */
package com.facebook.react.bridge;

import java.util.Map;

public abstract class BaseJavaModule implements NativeModule {
    public Map<String, Object> getConstants() {
        return null;
    }

    public void initialize() {
    }

    public boolean canOverrideExistingModule() {
        return false;
    }

    public void onCatalystInstanceDestroy() {
    }
}
