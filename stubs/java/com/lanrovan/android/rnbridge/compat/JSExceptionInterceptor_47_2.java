/*
 * Stand-in for React Native's compat library (com.lanrovan.android.rnbridge.compat, its classes for
 * React Native 0.47.2), which no registry serves; the bridge loads it by name. It runs on the React
 * Native stand-in (com.facebook.react), where no JS runs.
 */
package com.lanrovan.android.rnbridge.compat;

import com.facebook.react.bridge.ReactContext;

import rx.functions.Func1;

/** The interceptor of a React context's JS errors, for the bridge's handler: no JS runs here, so none come. */
public class JSExceptionInterceptor_47_2 {

    public JSExceptionInterceptor_47_2(Func1<String, Void> handler) {
    }

    public void inject(ReactContext reactContext) {
    }
}
