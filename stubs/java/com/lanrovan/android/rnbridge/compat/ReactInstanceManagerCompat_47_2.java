/*
 * Stand-in for React Native's compat library (com.lanrovan.android.rnbridge.compat, its classes for
 * React Native 0.47.2), which no registry serves; the bridge loads it by name. It runs on the React
 * Native stand-in (com.facebook.react), where no JS runs.
 */
package com.lanrovan.android.rnbridge.compat;

import android.app.Application;

import com.facebook.react.ReactInstanceManager;

/** Starts a new React context on a new base bundle. */
public class ReactInstanceManagerCompat_47_2 {

    /** The stand-in has no JS engine to read jsBundle: the new context comes without it. */
    public void recreateReactContextInBackground(Application application, ReactInstanceManager manager, String jsBundle) {
        manager.createReactContextInBackground();
    }
}
