/*
 * Abstract lifecycle contract that a fragment showing a React Native view forwards its callbacks
 * to: create the view, start the app, then pause, resume, stop, destroy and activity results.
 */
package com.lanrovan.android.rn.bridge.ui.delegate;

import android.content.Intent;
import android.view.View;

import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

public abstract class ReactFragmentDelegate {
    public abstract View onCreateView();

    public abstract void startReactApplication();

    public abstract void onPause();

    public abstract void onResume(DefaultHardwareBackBtnHandler handler);

    public abstract void onStop();

    public abstract void onDestroy();

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);
}
