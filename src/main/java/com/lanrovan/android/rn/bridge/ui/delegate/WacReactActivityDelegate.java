/*
 * Customises React Native's activity delegate so that an activity runs through the shared host and
 * bundle policy from ReactBridgeSDK instead of loading its component directly. Launch options come
 * from the starting intent's extras, and loading waits for the policy callback, skipping it if the
 * activity is already finishing. Resume and stop are reported to UserVisibleSDK; onStop is not an
 * override, so the activity has to call it itself.
 */
package com.lanrovan.android.rn.bridge.ui.delegate;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactRootView;
import com.lanrovan.android.rn.bridge.ReactBridgeSDK;
import com.lanrovan.android.rn.bridge.bundle.UserVisibleSDK;
import com.lanrovan.android.rn.bridge.fix.FixJsTouchDispatcher;
import com.lanrovan.android.rn.bridge.ui.WacReactRootView;

import javax.annotation.Nullable;

import rx.Subscription;
import rx.functions.Action1;

public class WacReactActivityDelegate extends ReactActivityDelegate {
    private Activity mActivity;
    private String mComponentName;

    private Subscription subscription;

    public WacReactActivityDelegate(Activity activity, @Nullable String mainComponentName) {
        super(activity, mainComponentName);
        this.mComponentName = mainComponentName;
        this.mActivity = activity;
    }

    @android.support.annotation.Nullable
    @Override
    protected Bundle getLaunchOptions() {
        // Extras of the intent that started the activity become the app's initial props; null when
        // the intent carries none.
        return mActivity.getIntent().getExtras();
    }

    @Override
    protected ReactRootView createRootView() {
        ReactRootView rootView = new WacReactRootView(mActivity);
        FixJsTouchDispatcher.inject(rootView);
        return rootView;
    }

    @Override
    protected ReactNativeHost getReactNativeHost() {
        return ReactBridgeSDK.getReactNativeHost();
    }

    @Override
    protected void loadApp(String appKey) {
        subscription = ReactBridgeSDK.getReactBundlePolicy().runApplication(appKey, new Action1<String>() {
            @Override
            public void call(String moduleName) {
                // The policy answers through a callback, possibly after the user has left;
                // starting the app into a finishing activity is skipped.
                if (!mActivity.isFinishing()) {
                    WacReactActivityDelegate.super.loadApp(moduleName);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        UserVisibleSDK.onResume(mComponentName);
    }

    public void onStop() {
        UserVisibleSDK.onStop(mComponentName);
    }

    @Override
    protected void onDestroy() {
        // The base delegate is destroyed first, then any pending policy callback is cancelled.
        super.onDestroy();
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
        System.gc();
    }
}
