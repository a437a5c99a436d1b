/*
 * Stand-in for React Native (com.facebook.react), a host that cannot run here: no JavaScript
 * runtime or bundles. It holds the members the app's code calls, so native modules, packages and
 * screens run without JS.
 */
package com.facebook.react.uimanager;

import android.view.MotionEvent;
import android.view.ViewGroup;

import com.facebook.react.uimanager.events.EventDispatcher;

/** Turns a root view's touches into JS touch events. */
public class JSTouchDispatcher {
    private final ViewGroup mRootViewGroup;

    public JSTouchDispatcher(ViewGroup viewGroup) {
        mRootViewGroup = viewGroup;
    }

    public void handleTouchEvent(MotionEvent event, EventDispatcher eventDispatcher) {
    }
}
