/*
 * Customises React Native's host so its settings come from ReactBridgeSDK configuration. Developer
 * support follows the debug flag, and the asset name depends on multi-bundle support. The JS
 * bundle file is the bundle manager's base bundle when that file exists. Packages are the stock
 * MainReactPackage followed by everything registered in ReactPackageManager. clear() does nothing,
 * so only doClear() releases the instance manager, and each newly created instance manager is
 * reported to ReactBundleLoader.
 */
package com.lanrovan.android.rn.bridge;

import android.app.Application;
import android.text.TextUtils;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.shell.MainReactPackage;
import com.lanrovan.android.rn.bridge.compat.ExceptionsManagerModuleCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

/**
 * 自定义ReactNativeHost
 * clear()不做处理，需通过doClear()清理
 */
public class WacReactNativeHost extends ReactNativeHost {

    WacReactNativeHost(Application application) {
        super(application);

        // getReactInstanceManager builds the manager on first use, so getPackages and
        // createReactInstanceManager already run inside this constructor.
        getReactInstanceManager().addReactInstanceEventListener(new ReactInstanceManager
                .ReactInstanceEventListener() {
            @Override
            public void onReactContextInitialized(ReactContext context) {
                // Only in multi-bundle mode are JS exceptions routed through
                // ExceptionsManagerModuleCompat, once the context is ready.
                if (ReactBridgeSDK.getReactConfiguration().isSupportMultiBundle()) {
                    ExceptionsManagerModuleCompat.interceptJsException(context);
                }
            }
        });
    }

    @Override
    public boolean getUseDeveloperSupport() {
        return ReactBridgeSDK.getReactConfiguration().isDebug();
    }

    @Override
    protected List<ReactPackage> getPackages() {
        List<ReactPackage> packageList = new ArrayList<>();
        packageList.add(new MainReactPackage());
        packageList.addAll(ReactPackageManager.getPackages());
        return packageList;
    }

    @Override
    protected @Nullable
    String getJSBundleFile() {
        // 支持基础包
        String baseBundle = ReactBridgeSDK.getReactBundlePolicy().getBundleManager().getBaseBundle();

        // An empty path or a missing file both return null, which makes ReactNativeHost load
        // getBundleAssetName from assets instead.
        if (TextUtils.isEmpty(baseBundle) || !(new File(baseBundle).exists())) {
            baseBundle = null;
        }
        return baseBundle;

    }

    @Override
    public @Nullable
    String getBundleAssetName() {
        return ReactBridgeSDK.getReactConfiguration().isSupportMultiBundle() ? "base.bundle" : "index.android.bundle";
    }

    public void doClear() {
        // Calls the base clear directly, bypassing the empty override below.
        super.clear();
    }

    @Override
    public void clear() {
    }

    @Override
    public ReactInstanceManager getReactInstanceManager(){
        return super.getReactInstanceManager();
    }

    @Override
    protected ReactInstanceManager createReactInstanceManager() {
        ReactInstanceManager instanceManager = super.createReactInstanceManager();
        // Runs after each new instance manager is built, before it is returned.
        ReactBundleLoader.onNewReactInstance();
        return instanceManager;
    }
}
