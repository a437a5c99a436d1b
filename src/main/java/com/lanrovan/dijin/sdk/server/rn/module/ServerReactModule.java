/*
 * Exposes a React Native native module that declares no JavaScript-callable methods; JavaScript
 * finds it by the exact string getName returns.
 */
package com.lanrovan.dijin.sdk.server.rn.module;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class ServerReactModule extends ReactContextBaseJavaModule {
    public ServerReactModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "ServerReactModule";
    }
}
