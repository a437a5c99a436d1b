/*
 * Rebuilds the React context in the background with a given JS bundle. It reflectively
 * instantiates the version-specific implementation class and calls its
 * recreateReactContextInBackground with the application, the shared instance manager and the
 * bundle.
 */
package com.lanrovan.android.rn.bridge.compat;

import com.lanrovan.android.rn.bridge.ReactBridgeSDK;
import com.lanrovan.android.rn.bridge.util.Reflect;

/**
 * wrapper class<br>
 * dispatches to the implementation matching the current ReactNative version
 */
public class ReactInstanceManagerCompat  {
    /**
     * The class suffix is chosen on every call, so a version changed through RNVersion.setVersion
     * affects later calls.
     */
    public static void compatRecreateReactContextInBackground(String jsBundle) {
        Reflect.on(CompatConstant.COMPAT_PACKAGE_NAME+(RNVersion.is_41_2() ? ".ReactInstanceManagerCompat_41_2" : ".ReactInstanceManagerCompat_47_2"))
                .create()
                .call("recreateReactContextInBackground",
                        ReactBridgeSDK.getApplication(),
                        ReactBridgeSDK.getReactInstanceManager(),
                        jsBundle);
    }
}
