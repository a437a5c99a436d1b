package com.lanrovan.dijin.base.rn;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.lanrovan.dijin.base.rn.module.BaseModule;
import com.lanrovan.dijin.base.rn.module.BuryPointModule;
import com.lanrovan.dijin.base.rn.module.MessageCenterModule;
import com.lanrovan.dijin.base.rn.module.SettingsModule;
import com.lanrovan.dijin.base.rn.module.ToastModule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The base SDK's native modules for React Native: BaseModule, NativeBuryPoint,
 * NativeMessageCenter, ApplicationSettingsModule and NativeToast.
 */
public class NativeDispatchPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new BaseModule(reactContext));
        modules.add(new BuryPointModule(reactContext));
        modules.add(new MessageCenterModule(reactContext));
        modules.add(new SettingsModule(reactContext));
        modules.add(new ToastModule(reactContext));
        return modules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
