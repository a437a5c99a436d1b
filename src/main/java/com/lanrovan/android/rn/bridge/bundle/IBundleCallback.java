package com.lanrovan.android.rn.bridge.bundle;

import rx.Observable;
import rx.functions.Action1;

/**
 * Takes the bundle config (call) and works it out (callback) into a result stream.
 */
public interface IBundleCallback<T, R> extends Action1<T> {
    Observable<R> callback(T data);
}
