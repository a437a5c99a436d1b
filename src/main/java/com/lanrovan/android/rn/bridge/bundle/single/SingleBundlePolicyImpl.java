/*
 * Single-bundle strategy: it builds SingleBundleCallBack around one lazily created
 * SingleBundleManager and starts the app right away.
 */
package com.lanrovan.android.rn.bridge.bundle.single;

import com.lanrovan.android.rn.bridge.ReactBridgeSDK;
import com.lanrovan.android.rn.bridge.bundle.ReactBundlePolicy;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.Subscriptions;

/**
 * 单bundle下载
 */

public class SingleBundlePolicyImpl implements ReactBundlePolicy {

    private SingleBundleManager mSingleBundleManager;

    @Override
    public Action1<String> createBundleCallback() {
        return new SingleBundleCallBack(ReactBridgeSDK.getApplication(), getBundleManager());
    }

    @Override
    public SingleBundleManager getBundleManager() {
        // The lock makes concurrent callers share one manager. That manager's synchronized methods
        // then serialize their work.
        synchronized (this) {
            if (mSingleBundleManager == null) {
                mSingleBundleManager = new SingleBundleManager();
            }
        }
        return mSingleBundleManager;
    }

    @Override
    public Subscription runApplication(String registerName, Action1 reactActionCallback) {
        // Runs the callback synchronously. The empty Subscription leaves nothing to cancel.
        reactActionCallback.call(registerName);
        return Subscriptions.empty();
    }
}
