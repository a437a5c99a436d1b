package com.lanrovan.android.rn.bridge.bundle;

import rx.Subscription;
import rx.functions.Action1;

/**
 * A bundle strategy: the callback that takes the bundle config, its bundle store, and the start of
 * a React Native app once its bundle is loaded.
 */
public interface ReactBundlePolicy {
    Action1<String> createBundleCallback();

    IBundleEntry getBundleManager();

    Subscription runApplication(String appKey, Action1 reactActionCallback);
}
