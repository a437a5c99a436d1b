package com.lanrovan.android.sdkmanuallogin.remote.listener;

import com.android.volley.Response;

import rx.Observer;
import rx.Subscriber;

/**
 * Delivers the response and then completion only while subscribed; otherwise the response is
 * dropped.
 */
public class SmlResponseListener<T> implements Response.Listener<T> {
    private Observer<? super T> observer;
    private Subscriber<? super T> subscriber;

    public SmlResponseListener(Subscriber<? super T> subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void onResponse(T response) {
        if (subscriber != null && !subscriber.isUnsubscribed()) {
            subscriber.onNext(response);
            subscriber.onCompleted();
        }

        if (observer != null) {
            observer.onNext(response);
            observer.onCompleted();
        }
    }
}
