/*
 * Sends a POST whose body is encoded as MessagePack and exposes the decoded reply as an RxJava
 * Observable. request checks and logs when it is called, then on subscription asks buildRequest
 * for a configured builder and queues it on the default Volley queue. The static listeners pass
 * results and errors to the subscriber. For the token error codes, the error listener also
 * notifies the SDK's host updater and passes the untranslated Volley error through.
 */
package com.lanrovan.lib.extension.remote.protocol.msgpack;

import com.android.volley.Request;
import com.android.volley.Response;
import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.common.assist.Safety;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.extension.util.MsgPackStorageUtils;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.builder.ByteArrayRequestBuilder;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class RemoteClient {

    /**
     * Default adds no headers. Subclasses override this to attach, for example, auth headers to
     * every request.
     */
    protected Map<String, String> getHeaders() {
        return null;
    }

    /**
     * The null check and logging happen at call time, but the request itself is sent only on
     * subscription, once per subscriber, with results observed on the main thread.
     */
    protected <T> Observable<T> request(final Object resultData, final String url, final Class<T> resultClass) {
        Safety.checkArgument(resultData != null, "Request to path:" + url + " the result data can't be null!");
        if (com.lanrovan.lib.common.assist.Log.enabled) {
            com.lanrovan.lib.common.assist.Log.debug("RemoteClient", "request url:" + url);
            com.lanrovan.lib.common.assist.Log.debug("RemoteClient", "request headers:" + getHeaders());
        }
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                ByteArrayRequestBuilder<T> builder;
                try {
                    // buildRequest wraps encoding failures in a RuntimeException. Catching it here
                    // turns that into onError, so nothing is queued for a body that can't be
                    // encoded.
                    builder = buildRequest(resultClass, resultData, url, new RxResponseListener<T>(subscriber), new RxErrorListener(subscriber));
                } catch (RuntimeException e) {
                    subscriber.onError(e);
                    return;
                }
                Request<T> request = builder.build();
                VolleyTools.getDefaultRequestQueue().add(request);
            }
        }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Encodes `resultData` with the shared MessagePack instance and fills in every builder field
     * except the retry policy.
     */
    private <T> ByteArrayRequestBuilder<T> buildRequest(Class<T> resultClass, Object resultData, String path, Response.Listener<T> responseListener, WacErrorListener errorListener) {
        ByteArrayRequestBuilder<T> builder = new ByteArrayRequestBuilder<>();
        byte[] data = null;
        try {
            if(Log.enabled) {
                Log.debug("RemoteClient", "request content:" + resultData);
            }
            data = MsgPackStorageUtils.getMessagePack().write(resultData);
        } catch (Throwable throwable) {
            throw new RuntimeException("Request to path:" + path + " can't serialize the result data", throwable);
        }
        // No retry policy is set here, so timeout and retries are whatever the builder supplies by
        // default, unlike BaseRemoteClient.
        builder.setBody(data)
                .setBodyContentType("application/x-msgpack")
                .setUrl(path)
                .setMethod(Request.Method.POST)
                .setErrorListener(errorListener)
                .setResponseListener(responseListener)
                .setParser(new MsgPackResponseParser<>(resultClass))
                .setHeaders(getHeaders());
        return builder;
    }

    public static class RxResponseListener<T> implements Response.Listener<T> {

        private final Subscriber<? super T> subscriber;

        public RxResponseListener(Subscriber<? super T> subscriber) {
            this.subscriber = subscriber;
        }

        @Override
        public void onResponse(T response) {
            if (com.lanrovan.lib.common.assist.Log.enabled) {
                com.lanrovan.lib.common.assist.Log.debug("RemoteClient", "response:" + response);
            }
            subscriber.onNext(response);
            subscriber.onCompleted();
        }
    }

    public static class RxErrorListener extends WacErrorListener {

        private final Subscriber subscriber;

        public RxErrorListener(Subscriber subscriber) {
            this.subscriber = subscriber;
        }

        @Override
        public void onErrorResponse(WacError wacError) {
            if (com.lanrovan.lib.common.assist.Log.enabled) {
                com.lanrovan.lib.common.assist.Log.error("RemoteClient", "request failed", wacError);
            }

            // Token has become invalid: let the host app know, pass the raw error on
            if (wacError.getErrCode() == 409 || wacError.getErrCode() == 5004 || wacError.getErrCode() == 5005) {
                // The updater may not be registered. If it isn't, the host callback is skipped,
                // but the subscriber still gets the error.
                HostInfoUpdater hostInfoUpdater = SDKManager.getInstance().getUpdater();
                if (hostInfoUpdater != null) {
                    hostInfoUpdater.onResult(wacError.getErrCode(), "token失效, 请重新再试");
                }
                subscriber.onError(wacError.getVolleyError());
            } else {
                // Any other code goes through toUserError, so a timeout, for example, arrives as
                // TimeoutErrorEx with the localized connect-timeout text.
                subscriber.onError(ResultHelper.toUserError(wacError.getVolleyError()));
            }

            subscriber.onCompleted();
        }
    }
}
