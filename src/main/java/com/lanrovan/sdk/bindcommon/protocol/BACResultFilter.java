/*
 * Turns a server result into an Observable that either emits it or fails with a VolleyError
 * carrying a message. filterData requires success plus non-null data, while filterSuccess only
 * requires success. A null result, or a failure without error text, falls back to localized string
 * resources for the message.
 */
package com.lanrovan.sdk.bindcommon.protocol;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.lanrovan.lib.extension.app.AppContextStatic;
import com.lanrovan.sdk.bindcommon.R;
import com.lanrovan.sdk.bindcommon.protocol.result.BACBaseResult;

import rx.Observable;
import rx.Subscriber;

public class BACResultFilter {

    /**
     * 过滤数据
     */
    public static <T extends BACBaseResult> Observable<T> filterData(final T baseResult) {
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                if (baseResult != null) {
                    if (baseResult.isSuccess()) {
                        // A success flag without data is still treated as an error, using the
                        // generic response-code message.
                        if (baseResult.getData() != null) {
                            subscriber.onNext(baseResult);
                        } else {
                            subscriber.onError(new VolleyError(AppContextStatic.getContext().getString(R.string.server_response_code_error)));
                        }
                    } else {
                        // The server's own error text is preferred; a null or empty one falls back
                        // to the generic message.
                        String errMsg = TextUtils.isEmpty(baseResult.getError()) ? AppContextStatic.getContext().getString(R.string.server_response_code_error) : baseResult.getError();
                        subscriber.onError(new VolleyError(errMsg));
                    }
                } else {
                    subscriber.onError(new VolleyError(AppContextStatic.getContext().getString(R.string.server_response_is_null)));
                    // Leaves before the onCompleted call at the end.
                    return;
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * 只要判断是不是请成功就行了
     */
    public static <T extends BACBaseResult> Observable<T> filterSuccess(final T baseResult) {
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                if (baseResult != null) {
                    // Unlike filterData, a successful result with null data is still emitted.
                    if (baseResult.isSuccess()) {
                        subscriber.onNext(baseResult);
                    } else {
                        String errMsg = TextUtils.isEmpty(baseResult.getError()) ? AppContextStatic.getContext().getString(R.string.server_response_code_error) : baseResult.getError();
                        subscriber.onError(new VolleyError(errMsg));
                    }
                } else {
                    subscriber.onError(new VolleyError(AppContextStatic.getContext().getString(R.string.server_response_is_null)));
                    return;
                }
                subscriber.onCompleted();
            }
        });
    }
}
