package com.lanrovan.android.bbs.sdk.remote;

import rx.Subscriber;

/**
 * A subscriber that ignores every event; callers override the ones they need.
 */
public class BBSSimpleSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(T t) {
    }
}
