/*
 * Registers a native module that JavaScript reaches as NativeMessageCenter, keeping the React
 * context as a plain Context in mContext next to a Promise field and a failure-result constant.
 */
package com.lanrovan.dijin.base.rn.module;

import android.content.Context;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class MessageCenterModule extends ReactContextBaseJavaModule {
    public static final String RESULT_FAIL = "RESULT_Fail";
    private Promise mPromise;
    Context mContext;
    public MessageCenterModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mContext = reactContext;
    }

    @Override
    public String getName() {
        return "NativeMessageCenter";
    }

    @ReactMethod
    public void showMessageCenter() {
    }

    @ReactMethod
    public void getNewMsgCount(Promise promise){

    }
}
