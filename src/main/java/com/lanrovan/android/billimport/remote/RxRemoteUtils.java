/*
 * Wraps a Volley CCMObjectRequest in an RxJava Observable. On each subscription, a request is
 * built with listeners that forward the parsed response or the error to that subscriber, then
 * added to the shared default request queue. No scheduler is set here; RemoteClient adds them.
 */
package com.lanrovan.android.billimport.remote;

import com.android.volley.Request;
import com.lanrovan.android.a_ccmrequestsdk.CCMObjectRequest;
import com.lanrovan.android.a_ccmrequestsdk.convertable.CCMObjectConvertable;
import com.lanrovan.android.billimport.remote.listener.BIErrorListener;
import com.lanrovan.android.billimport.remote.listener.BIResponseListener;
import com.lanrovan.lib.wacvolley.VolleyTools;

import org.json.JSONObject;

import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;

/**
 * 单向网络请求工具类
 */
public class RxRemoteUtils {
    public static <T extends CCMObjectConvertable<T>> Observable<T> request(String url, HashMap params, Class<T> tClass) {

        // No request is queued until subscription. Unsubscribing does not remove an already queued
        // request; the listeners only stop emitting to that subscriber.
        return Observable.create(subscriber -> {

            CCMObjectRequest<T> request = new CCMObjectRequest<>(Request.Method.GET, url, params, tClass
                    , new BIResponseListener<>(subscriber)
                    , new BIErrorListener<>(subscriber));

            VolleyTools.getDefaultRequestQueue().add(request);

        });
    }

    private static final class PostRequestOnSubscribe implements Observable.OnSubscribe {
        private String url;
        private JSONObject params;
        private Class tClass;

        @Override
        public void call(Object subscriber) {
            CCMObjectRequest request = new CCMObjectRequest(Request.Method.POST, url, params, tClass
                    , new BIResponseListener<>((Subscriber) subscriber)
                    , new BIErrorListener<>((Subscriber) subscriber));

            VolleyTools.getDefaultRequestQueue().add(request);
        }
    }
}
