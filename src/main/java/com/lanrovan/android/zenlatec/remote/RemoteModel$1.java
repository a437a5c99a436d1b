package com.lanrovan.android.zenlatec.remote;

import com.lanrovan.android.neutron.router.INeutronCallBack;

import java.util.HashMap;

import rx.Subscriber;

class RemoteModel$1 implements INeutronCallBack {
    Subscriber subscriber;

    @Override
    public void onDone(Object result) {
        handleResult((HashMap<String, Object>) result);
    }

    @Override
    public void onError(Error error) {
        subscriber.onError(error);
    }

    /**
     * Expects a non-null Boolean under "hasNew"; a missing key makes unboxing throw before the
     * subscriber is notified.
     */
    public void handleResult(HashMap<String, Object> result){
        boolean hasNew= (Boolean) result.get("hasNew");
        subscriber.onNext(hasNew);
        subscriber.onCompleted();
    }
}
