/*
 * Stand-in for React Native's compat library (com.lanrovan.android.rnbridge.compat, its classes for
 * React Native 0.47.2), which no registry serves; the bridge loads it by name. It runs on the React
 * Native stand-in (com.facebook.react), where no JS runs.
 */
package com.lanrovan.android.rnbridge.compat;

import com.facebook.react.bridge.ReactContext;

import rx.functions.Func1;

/** Hands the JS errors a React context reports to the bridge's handler. */
public class JSExceptionInterceptor_47_2 {
    private final Func1<String, Void> mHandler;
    private ReactContext mReactContext;

    public JSExceptionInterceptor_47_2(Func1<String, Void> handler) {
        mHandler = handler;
    }

    /** Puts the handler in the context's way; with no JS engine here no JS error ever comes. */
    public void inject(ReactContext reactContext) {
        mReactContext = reactContext;
    }
}
