/*
 * Wraps a CCMObjectRequest in an RxJava Observable. Nothing is sent until something subscribes,
 * and each subscription builds and queues its own request on Volley's default queue.
 */
package com.lanrovan.android.a_ccmrequestsdk;

import com.lanrovan.android.a_ccmrequestsdk.convertable.CCMObjectConvertable;
import com.lanrovan.android.a_ccmrequestsdk.listener.CCMErrorListener;
import com.lanrovan.android.a_ccmrequestsdk.listener.CCMResponseListener;
import com.lanrovan.lib.wacvolley.VolleyTools;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RxRemoteUtils {

    public static <T extends CCMObjectConvertable<T>> Observable<T> requestObservable(final int method, final String url, final JSONObject jsonRequest, final Class<T> clazz) {

        // Subscription work, which is building and queueing the request, runs on the io scheduler,
        // and results are delivered on the Android main thread.
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                // Both listeners get the subscriber, so the parsed object or the error reaches it
                // through them.
                CCMObjectRequest<T> request = new CCMObjectRequest<T>(method, url, jsonRequest, clazz, new CCMResponseListener<T>(subscriber), new CCMErrorListener(subscriber));
                VolleyTools.getDefaultRequestQueue()
                        .add(request);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

}
