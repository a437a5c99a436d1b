/*
 * Registers a listener for React marker events by reflectively creating the version-matched
 * ReactMarker implementation and calling its setMarkerListener with the given action.
 */
package com.lanrovan.android.rn.bridge.compat;

import com.lanrovan.android.rn.bridge.util.Reflect;

import rx.functions.Action1;

public class ReactMarkerCompat {
    public static void addMarkListener(Action1<String> action1) {
        Reflect.on(CompatConstant.COMPAT_PACKAGE_NAME + (RNVersion.is_41_2() ? ".ReactMarker_41_2" : ".ReactMarker_47_2"))
                .create()
                .call("setMarkerListener", action1);
    }
}
