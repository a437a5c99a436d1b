package com.lanrovan.android.a_ccmrequestsdk.listener;

import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import rx.Subscriber;

/**
 * Ends a request's stream with its failure.
 */
public class CCMErrorListener extends WacErrorListener {
    private final Subscriber<?> subscriber;

    public CCMErrorListener(Subscriber<?> subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void onErrorResponse(WacError error) {
        subscriber.onError(error);
    }
}
