/*
 * Thin facade over DAMRemoteClient. Each load method passes its Volley success and error listeners
 * to one static client call, and results arrive on those listeners. HasNewCallBack adapts a router
 * callback to an RxJava Subscriber.
 */
package com.lanrovan.android.zenlatec.remote;

import com.android.volley.Response;
import com.lanrovan.android.zenlatec.entity.NewRequestJSONObject;
import com.lanrovan.android.zenlatec.entity.list.ListCardCash;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.HashMap;

import rx.Subscriber;

public class RemoteModel {
    public RemoteModel(){

    }

    public void loadCardCashList(Response.Listener<ListCardCash> listener, WacErrorListener errorListener){
        DAMRemoteClient.getMyCards(0,listener,errorListener);
    }

    public void loadRequestJson(Response.Listener<NewRequestJSONObject> listener, WacErrorListener errorListener){
        DAMRemoteClient.getHiddenCreditCardCount(listener,errorListener);
    }

    /** A route's answer under "hasNew", handed on to the subscriber. */
    static class HasNewCallBack implements INeutronCallBack {
        /**
         * Must be set before the route answers, or onDone and onError throw NullPointerException.
         */
        Subscriber subscriber;

        @Override
        public void onDone(Object result) {
            handleResult((HashMap<String, Object>) result);
        }

        @Override
        public void onError(Error error) {
            subscriber.onError(error);
        }

        public void handleResult(HashMap<String, Object> result){
            // The HashMap cast in onDone and the Boolean cast here throw ClassCastException on
            // other types, and unboxing throws NullPointerException if the key is absent. These
            // errors escape rather than reaching onError.
            boolean hasNew= (Boolean) result.get("hasNew");
            // Exactly one value is emitted, then the stream completes.
            subscriber.onNext(hasNew);
            subscriber.onCompleted();
        }
    }
}
