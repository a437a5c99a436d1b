package com.lanrovan.android.billimport.remote;

import com.lanrovan.android.a_ccmrequestsdk.CCMObjectRequest;
import com.lanrovan.android.billimport.remote.listener.BIErrorListener;
import com.lanrovan.android.billimport.remote.listener.BIResponseListener;
import com.lanrovan.lib.wacvolley.VolleyTools;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

/**
 * Queues one request each time call runs; url, params and tClass are read from its fields at that
 * moment.
 */
final class RxRemoteUtils$$Lambda$1 implements Observable.OnSubscribe {
    private String url;
    private JSONObject params;
    private Class tClass;

    @Override
    public void call(Object subscriber) {
        // Both listeners wrap the same subscriber, so whichever fires ends that subscription.
        CCMObjectRequest request = new CCMObjectRequest(1, url, params, tClass
                , new BIResponseListener<>((Subscriber) subscriber)
                , new BIErrorListener<>((Subscriber) subscriber));

        VolleyTools.getDefaultRequestQueue().add(request);
    }
}
