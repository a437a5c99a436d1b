/*
 * Sends each response through flatMap into a one-item Observable, so the stream emits the same
 * items unchanged.
 */
package com.lanrovan.android.sdkmanuallogin.remote;

import com.lanrovan.android.a_ccmrequestsdk.convertable.CCMObjectConvertable;

import rx.Observable;

/**
 * Repository的工具类
 */

public class SmlRepositoryUtils {
    public static <T extends CCMObjectConvertable<T>> Observable<T> mapResponses(
            Observable<T> ob) {
        return ob.flatMap(response -> Observable.just(response));
    }
}
