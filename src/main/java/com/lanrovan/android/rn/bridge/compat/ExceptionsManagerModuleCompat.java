/*
 * Installs a JS exception interceptor on a React context. It instantiates, by class name, the
 * 0.41.2 or 0.47.2 interceptor with a new JSExceptionHandler and calls that interceptor's inject
 * method with the context.
 */
package com.lanrovan.android.rn.bridge.compat;

import com.facebook.react.bridge.ReactContext;
import com.lanrovan.android.rn.bridge.bundle.multi.JSExceptionHandler;
import com.lanrovan.android.rn.bridge.util.Reflect;

public class ExceptionsManagerModuleCompat {
    public static void interceptJsException(ReactContext reactContext) {
        if (RNVersion.is_41_2()) {
            Reflect.on(CompatConstant.COMPAT_PACKAGE_NAME + ".JSExceptionInterceptor_41_2").create(new JSExceptionHandler()).call("inject", reactContext);
        } else {
            Reflect.on(CompatConstant.COMPAT_PACKAGE_NAME + ".JSExceptionInterceptor_47_2").create(new JSExceptionHandler()).call("inject", reactContext);
        }
    }
}
