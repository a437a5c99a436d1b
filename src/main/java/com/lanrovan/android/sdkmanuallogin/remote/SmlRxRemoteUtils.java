/*
 * Bridges Volley callbacks to RxJava. Each request is given response and error listeners built
 * around a Subscriber, so the request's outcome is passed to that subscriber. requestObservable
 * wraps a GET request, and postRequest sends a POST request with JSON params straight away to a
 * subscriber the caller already has.
 */
package com.lanrovan.android.sdkmanuallogin.remote;

import com.android.volley.Request;
import com.lanrovan.android.a_ccmrequestsdk.CCMObjectRequest;
import com.lanrovan.android.a_ccmrequestsdk.convertable.CCMObjectConvertable;
import com.lanrovan.android.sdkmanuallogin.remote.listener.SmlErrorListener;
import com.lanrovan.android.sdkmanuallogin.remote.listener.SmlResponseListener;
import com.lanrovan.lib.wacvolley.VolleyTools;

import java.util.HashMap;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

/**
 * volley-request和rxjava的适配器工具类
 */

public class SmlRxRemoteUtils {

    /**
     * 以POST方式发送JSON参数的请求，结果交给subscriber
     */
    static void postRequest(String url, JSONObject params, Class tClass, Subscriber subscriber) {
        // The raw types leave the result type to tClass, and it is not checked against the
        // subscriber's type.
        CCMObjectRequest request = new CCMObjectRequest<>(Request.Method.POST, url, params, tClass,
                new SmlResponseListener(subscriber), new SmlErrorListener(subscriber));
        VolleyTools.getDefaultRequestQueue().add(request);
    }

    /**
     * 将GET请求包装为Observable
     */
    public static <T extends CCMObjectConvertable<T>> Observable<T> requestObservable(String url,
                                                                                      HashMap params, Class<T> convertor) {
        // Nothing is queued until subscription, and the body runs once per subscriber, so two
        // subscriptions send two requests.
        return Observable.create((Subscriber<? super T> subscriber) -> {
            CCMObjectRequest<T> request =
                    new CCMObjectRequest<T>(
                            Request.Method.GET,
                            url,
                            params, convertor,
                            new SmlResponseListener<T>(subscriber),
                            new SmlErrorListener(subscriber));
            VolleyTools.getDefaultRequestQueue().add(request);
        });
    }
}
