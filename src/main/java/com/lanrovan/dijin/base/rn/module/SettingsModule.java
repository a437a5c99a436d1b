/*
 * Exposes ApplicationSettingsModule so JavaScript can open settings through
 * PermissionHelper.openSettings with the current activity; when no activity is attached the call
 * does nothing.
 */
package com.lanrovan.dijin.base.rn.module;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.lanrovan.dijin.base.util.PermissionHelper;

public class SettingsModule extends ReactContextBaseJavaModule {
    public SettingsModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "ApplicationSettingsModule";
    }


    @ReactMethod
    private void jumpToSettings() {
        if(getCurrentActivity() != null){
            PermissionHelper.openSettings(getCurrentActivity());
        }
    }



}
