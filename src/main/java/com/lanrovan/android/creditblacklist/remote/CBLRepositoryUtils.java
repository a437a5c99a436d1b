/*
 * Re-emits each item of a response Observable through flatMap to Observable.just, so values and
 * order are unchanged.
 */
package com.lanrovan.android.creditblacklist.remote;

import com.lanrovan.android.a_ccmrequestsdk.convertable.CCMObjectConvertable;

import rx.Observable;

public class CBLRepositoryUtils {

    public static <T extends CCMObjectConvertable<T>> Observable<T> flatMapResponse(
            Observable<T> response) {
        return response.flatMap(t -> Observable.just(t));
    }
}
