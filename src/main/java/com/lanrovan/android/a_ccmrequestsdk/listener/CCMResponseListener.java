package com.lanrovan.android.a_ccmrequestsdk.listener;

import com.android.volley.Response;

import rx.Subscriber;

/**
 * Hands a request's result to its subscriber as the one item of the stream.
 */
public class CCMResponseListener<T> implements Response.Listener<T> {
    private final Subscriber<? super T> subscriber;

    public CCMResponseListener(Subscriber<? super T> subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void onResponse(T response) {
        subscriber.onNext(response);
        subscriber.onCompleted();
    }
}
