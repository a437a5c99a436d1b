package com.lanrovan.android.billimport;

import rx.Observer;

/**
 * Base of the part's Rx callbacks: each step does nothing unless a subclass overrides it, so a
 * request's error ends quietly.
 */
public class DefaultObserver<T> implements Observer<T> {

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
