package com.lanrovan.sdk.bindcommon.utils;

import com.lanrovan.lib.common.assist.Log;

import rx.Subscriber;

/**
 * A subscriber that ignores what it is given and only logs an error; callers override the
 * callbacks they care about.
 */
public class BACSimpleSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Log.print("BACSimpleSubscriber", String.valueOf(e));
    }

    @Override
    public void onNext(T t) {
    }
}
