/*
 * Stand-in for React Native (com.facebook.react), a host that cannot run here: no JavaScript
 * runtime or bundles. It holds the members the app's code calls, so native modules, packages and
 * screens run without JS.
 */
package com.facebook.react.bridge;

import java.util.Collection;
import java.util.Collections;

/** The bridge to the JS engine; with no engine here it loads no script. */
public interface CatalystInstance {
    /** The native modules JS can call: none before the instance manager makes them. */
    default Collection<NativeModule> getNativeModules() {
        return Collections.emptyList();
    }
}
