/*
 * Hosts a React Native root view inside either a platform or a support fragment, and forwards that
 * fragment's lifecycle to the shared React instance manager from ReactBridgeSDK. The hosting
 * fragment must call onCreateView before startReactApplication, because the app is later started
 * in the root view built there. Starting goes through the bundle policy, which answers through a
 * callback with the module name to run; the resulting subscription is held so onDestroy can cancel
 * it. Resume and stop are also reported to UserVisibleSDK under the main component name.
 */
package com.lanrovan.android.rn.bridge.ui.delegate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactRootView;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.lanrovan.android.rn.bridge.ReactBridgeSDK;
import com.lanrovan.android.rn.bridge.bundle.UserVisibleSDK;
import com.lanrovan.android.rn.bridge.fix.FixJsTouchDispatcher;
import com.lanrovan.android.rn.bridge.ui.WacReactRootView;

import javax.annotation.Nullable;

import rx.Subscription;
import rx.functions.Action1;

public class ReactFragmentDelegate16 extends ReactFragmentDelegate {

    private final String mMainComponentName;
    private Bundle mLaunchBundle;

    /**
     * Read once from the fragment in the constructor; every later host call passes this stored
     * activity, not the fragment's current one.
     */
    private Activity mActivity;
    private ReactRootView mReactRootView;

    private android.app.Fragment mAppFragment = null;
    private Fragment mSupportFragment = null;

    /**
     * Pending bundle policy run started in loadApp; cancelled and cleared in onDestroy.
     */
    private Subscription subscription;

    public ReactFragmentDelegate16(android.app.Fragment fragment, @Nullable String mainComponentName, Bundle launchBundle) {
        mAppFragment = fragment;
        mActivity = mAppFragment.getActivity();
        mMainComponentName = mainComponentName;
        mLaunchBundle = launchBundle;
    }

    public ReactFragmentDelegate16(Fragment fragment, @Nullable String mainComponentName, Bundle launchBundle) {
        mSupportFragment = fragment;
        mActivity = mSupportFragment.getActivity();
        mMainComponentName = mainComponentName;
        mLaunchBundle = launchBundle;
    }


    private Context getContext() {
        return mActivity;
    }

    private Activity getPlainActivity() {
        return mActivity;
    }

    protected ReactRootView createRootView() {
        return new WacReactRootView(getContext());
    }

    private ReactNativeHost getReactNativeHost() {
        return ReactBridgeSDK.getReactNativeHost();
    }

    @Override
    public View onCreateView() {
        mReactRootView = createRootView(); // 创建RootView
        return mReactRootView;
    }

    @Override
    public void startReactApplication() {
        // With no main component name nothing is started and the root view stays empty.
        if (mMainComponentName != null) {
            loadApp(mMainComponentName);
        }
    }

    protected void realloadApp(String moduleName) {
        // The root view from onCreateView must already exist here, since both the touch fix and
        // the start use it.
        FixJsTouchDispatcher.inject(mReactRootView);

        mReactRootView.startReactApplication(
                getReactNativeHost().getReactInstanceManager(),
                moduleName,
                mLaunchBundle);
    }

    /**
     * Loads the react application through the bundle policy.
     */
    protected void loadApp(String mainComponentName) {

        // The policy decides when the app runs, and the module name it passes to the callback, not
        // mainComponentName, is what gets started.
        subscription = ReactBridgeSDK.getReactBundlePolicy().runApplication(mainComponentName, new Action1<String>() {
            @Override
            public void call(String moduleName) {
                realloadApp(moduleName);
            }
        });
    }

    @Override
    public void onPause() {
        // 处理RN后台逻辑
        getReactNativeHost().getReactInstanceManager().onHostPause(getPlainActivity());
    }

    @Override
    public void onStop() {
        UserVisibleSDK.onStop(mMainComponentName);
    }

    @Override
    public void onResume(DefaultHardwareBackBtnHandler defaultHardwareBackBtnHandler) {
        // 处理RN前台逻辑
        getReactNativeHost().getReactInstanceManager().onHostResume(getPlainActivity(), defaultHardwareBackBtnHandler);
        UserVisibleSDK.onResume(mMainComponentName);
    }

    @Override
    public void onDestroy() {
        // Cancelling first drops a bundle policy callback that is still pending, before the root
        // view it would start into is released.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
        if (mReactRootView != null) {
            mReactRootView.unmountReactApplication();
            mReactRootView = null;
        }
        // hasInstance is checked first so that destroying does not create an instance manager only
        // to tear it down; onPause and onResume call it without this check.
        if (getReactNativeHost().hasInstance()) {
            getReactNativeHost().getReactInstanceManager().onHostDestroy(getPlainActivity()); // RN销毁逻辑处理
        }
        System.gc();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (getReactNativeHost().hasInstance()) {
            getReactNativeHost().getReactInstanceManager().onActivityResult(getPlainActivity(), requestCode, resultCode, data); // RN onActivityResult 处理逻辑
        }
    }

}
