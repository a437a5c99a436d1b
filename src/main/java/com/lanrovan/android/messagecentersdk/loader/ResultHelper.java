/*
 * Converts a server response status and payload into an Observable that emits the payload on
 * success or fails with a VolleyError carrying a readable message.
 */
package com.lanrovan.android.messagecentersdk.loader;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.lanrovan.android.messagecentersdk.R;
import com.lanrovan.lib.extension.app.AppContextStatic;
import com.lanrovan.message.protocol.vo.ResponseStatus;

import rx.Observable;
import rx.Subscriber;

public class ResultHelper {

    /**
     * A null status or result gives the localized null-response error. Code 200 emits the result;
     * any other code fails with status.info, or with the localized code-error text when info is
     * empty, so 500 with info "busy" fails with "busy".
     */
    public static <T> Observable<T> wrapResult(final ResponseStatus status,final T result) {
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                if (status == null || result == null) {
                    subscriber.onError(new VolleyError(AppContextStatic.getContext().getString(R.string.server_response_is_null)));
                    return;
                } else {
                    if (status.code == 200) {
                        subscriber.onNext(result);
                    } else if (!TextUtils.isEmpty(status.info)) {
                        subscriber.onError(new VolleyError(status.info));
                    } else {
                        subscriber.onError(new VolleyError(AppContextStatic.getContext().getString(R.string.server_response_code_error)));
                    }
                }
                subscriber.onCompleted();
            }
        });
    }
}
