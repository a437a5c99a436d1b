/*
 * Turns server and Volley outcomes into RxJava signals and error messages a user can read. The two
 * responseToObservable variants check a response's status code and payload. They emit the payload
 * (or an earlier cached result on 304) or fail with the server's info text or a localized
 * fallback. toUserError maps Volley error types to new errors with localized resource strings. The
 * strings come from the static app context, which must be set before any error path runs.
 */
package com.lanrovan.lib.extension.remote.protocol.msgpack;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.lanrovan.lib.extension.R;
import com.lanrovan.lib.extension.app.AppContextStatic;
import com.lanrovan.lib.extension.remote.TimeoutErrorEx;
import com.lanrovan.lib.wacvolley.toolbox.MaintenanceUtils;

import rx.Observable;
import rx.Subscriber;

/**
 * 请求辅助调用类
 */
public class ResultHelper {

    private ResultHelper() {
    }

    /**
     * Status and result must both be non-null. Code 200 emits the result and completes. Any other
     * code errors with responseInfo, or with the generic code-error string if that text is empty.
     */
    public static <T> Observable<T> responseToObservable(final ResponseStatus status, final T result) {
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                if (status != null && result != null) {
                    if (status.responseCode == 200) {
                        subscriber.onNext(result);
                    } else {
                        if (!TextUtils.isEmpty(status.responseInfo)) {
                            subscriber.onError(new VolleyError(status.responseInfo));
                        } else {
                            subscriber.onError(new VolleyError(AppContextStatic.getContext().getString(R.string.server_response_code_error)));
                        }
                    }
                } else {
                    subscriber.onError(new VolleyError(AppContextStatic.getContext().getString(R.string.server_response_is_null)));
                    // Returning skips onCompleted, so the stream ends only with the error.
                    return;
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Like responseToObservable, but a 304 emits `lastResult` instead. `result` must still be
     * non-null even for a 304, or the null-response error fires.
     */
    public static <T> Observable<T> responseToObservableWithLast(final ResponseStatus status, final T lastResult, final T result) {
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                if (status != null && result != null) {
                    if (status.responseCode == 200) {
                        subscriber.onNext(result);
                    } else if (status.responseCode == 304) {
                        // `lastResult` is not null-checked, so a 304 with no cached value emits
                        // null.
                        subscriber.onNext(lastResult);
                    } else {
                        if (!TextUtils.isEmpty(status.responseInfo)) {
                            subscriber.onError(new VolleyError(status.responseInfo));
                        } else {
                            subscriber.onError(new VolleyError(AppContextStatic.getContext().getString(R.string.server_response_code_error)));
                        }
                    }
                } else {
                    subscriber.onError(new VolleyError(AppContextStatic.getContext().getString(R.string.server_response_is_null)));
                    return;
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Returns null for null input. Otherwise it picks the first matching Volley error type in the
     * order below and builds a new error whose message is a localized string, not the original
     * cause.
     */
    public static VolleyError toUserError(VolleyError volleyError) {
        if (volleyError == null) {
            return null;
        } else if (volleyError instanceof TimeoutError) {
            return new TimeoutErrorEx(AppContextStatic.getContext().getString(R.string.server_connect_timeout));
        } else if (volleyError instanceof AuthFailureError) {
            return new AuthFailureError(AppContextStatic.getContext().getString(R.string.server_auth_failed));
        } else if (volleyError instanceof ServerError) {
            ServerError server_error_response = (ServerError) volleyError;
            // During maintenance, the server-provided maintenance text replaces the generic
            // server-error message.
            if (MaintenanceUtils.isMaintenance(server_error_response)) {
                return new VolleyError(MaintenanceUtils.getMaintenanceContent(server_error_response));
            } else {
                return new VolleyError(AppContextStatic.getContext().getString(R.string.server_error_response));
            }
        } else if (volleyError instanceof NoConnectionError) {
            // Volley's NoConnectionError extends NetworkError, so this branch must stay above the
            // NetworkError test or it would never be reached. A "No authentication" message is
            // treated as an auth failure.
            if (volleyError.getMessage() != null && volleyError.getMessage().contains("No authentication")) {
                return new AuthFailureError(AppContextStatic.getContext().getString(R.string.server_auth_failed));
            } else {
                return new VolleyError(AppContextStatic.getContext().getString(R.string.server_connect_failed));
            }
        } else if (volleyError instanceof NetworkError) {
            return new VolleyError(AppContextStatic.getContext().getString(R.string.server_connect_failed));
        } else if (volleyError instanceof ParseError) {
            return new VolleyError(AppContextStatic.getContext().getString(R.string.server_parse_response_failed));
        } else {
            // Unrecognized types, including plain VolleyError, are returned as they are, so their
            // own message reaches the caller.
            return volleyError;
        }
    }
}
