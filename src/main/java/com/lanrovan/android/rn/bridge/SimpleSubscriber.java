package com.lanrovan.android.rn.bridge;

import rx.Subscriber;

/**
 * A Subscriber that ignores what its subclass does not override.
 */
public class SimpleSubscriber<T> extends Subscriber<T> {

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
