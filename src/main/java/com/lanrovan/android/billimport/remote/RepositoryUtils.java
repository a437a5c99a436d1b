/*
 * Passes each item of the given Observable through flatMap into Observable.just, so items, errors
 * and completion come out as they went in.
 */
package com.lanrovan.android.billimport.remote;

import com.lanrovan.android.a_ccmrequestsdk.convertable.CCMObjectConvertable;

import rx.Observable;

public class RepositoryUtils {
    public static <T extends CCMObjectConvertable<T>> Observable<T> unwrapResponse(Observable<T> observable) {
        return observable.flatMap(response -> Observable.just(response));
    }
}
