/*
 * React Native module exposed to JavaScript under the name returned by getName; it declares no
 * bridge methods of its own.
 */
package com.lanrovan.dijin.sdk.mine.rn.module;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class MineReactModule extends ReactContextBaseJavaModule {


    public MineReactModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        // JavaScript looks the module up by this exact string.
        return "MineReactModule";
    }


}
