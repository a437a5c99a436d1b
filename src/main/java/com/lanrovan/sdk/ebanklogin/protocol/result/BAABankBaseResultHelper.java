/*
 * Wraps an already parsed bank result in an Observable. A non-null result is emitted once and then
 * completed; a null result becomes a VolleyError carrying a localized "response is null" message.
 */
package com.lanrovan.sdk.ebanklogin.protocol.result;

import com.android.volley.VolleyError;
import com.sdkebanklogin.R;
import com.lanrovan.lib.extension.app.AppContextStatic;
import com.lanrovan.sdk.ebanklogin.protocol.result.bank.BAABankBaseResult;

import rx.Observable;
import rx.Subscriber;

public class BAABankBaseResultHelper {
    public static <T extends BAABankBaseResult> Observable<T> filterData(final T baseResult) {
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                if (baseResult != null) {
                    subscriber.onNext(baseResult);
                } else {
                    subscriber.onError(new VolleyError(AppContextStatic.getContext().getString(R.string.server_response_is_null)));
                    // Returns at once so onCompleted is never called after onError.
                    return;
                }
                subscriber.onCompleted();
            }
        });
    }
}
