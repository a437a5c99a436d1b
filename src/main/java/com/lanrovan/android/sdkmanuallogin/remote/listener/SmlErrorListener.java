package com.lanrovan.android.sdkmanuallogin.remote.listener;

import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import rx.Observer;
import rx.Subscriber;

/**
 * Forwards a WacError only while the subscriber is still subscribed; after unsubscribe, or with a
 * null subscriber, the error is dropped.
 */
public class SmlErrorListener<T> extends WacErrorListener {
    private Observer<? super T> observer;
    private Subscriber<? super T> subscriber;

    public SmlErrorListener(Subscriber<? super T> subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void onErrorResponse(WacError volleyError) {
        if (subscriber != null && !subscriber.isUnsubscribed()) {
            subscriber.onError(volleyError);
            subscriber.onCompleted();
        }

        if (observer != null) {
            observer.onError(volleyError);
            observer.onCompleted();
        }
    }
}
