/*
 * Wraps Volley HTTP calls in RxJava Observables, so a subclass can POST a serialized object or
 * issue a GET and get back a typed, deserialized response. Each subscription builds a fresh
 * byte-array request, queues it on the shared default request queue, and hands the response to
 * nested listener and parser classes. The serializer is the state they share: it encodes the
 * outgoing body and decodes the reply. Success emits a single value and completes. Failures come
 * through ResultHelper.toUserError as user-facing errors, and both subscription and delivery run
 * on the Android main thread.
 */
package com.lanrovan.lib.extension.remote.protocol;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.common.assist.Safety;
import com.lanrovan.lib.extension.remote.protocol.msgpack.MsgPackSerialization;
import com.lanrovan.lib.extension.remote.protocol.msgpack.ResultHelper;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.builder.ByteArrayRequestBuilder;
import com.lanrovan.lib.wacvolley.toolbox.ResponseParser;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class BaseRemoteClient {

    /**
     * Shared by request bodies and by InternalResponseParser, so one codec both writes the request
     * and reads the reply; MessagePack unless replaced.
     */
    private ISerialization serializer = new MsgPackSerialization();

    /**
     * Takes effect for later serialization and for any response parsed after the call, including
     * replies to requests already queued.
     */
    public void setSerializer(ISerialization serializer)
    {
        this.serializer = serializer;
    }

    /**
     * Subclasses override this to add HTTP headers. It is called once for logging and once per
     * request build, so it should return the same headers each time.
     */
    protected Map<String, String> getHeaders() {
        return null;
    }

    /**
     * Sends `request` as a POST body and emits one `resultClass` instance. Nothing is sent until
     * subscription, and each new subscriber sends its own request.
     */
    protected <RESPONSE> Observable<RESPONSE> postRequest(final Object request, final String url, final Class<RESPONSE> resultClass, final int timeout, final int retryTimes) {
        // Runs at call time, so a null request throws immediately instead of reaching the
        // subscriber as onError.
        Safety.checkArgument(request != null, "Request to path:" + url + " the request can't be null!");
        return Observable.create(new Observable.OnSubscribe<RESPONSE>() {
            @Override
            public void call(Subscriber<? super RESPONSE> subscriber) {
                if (Log.enabled) {
                    Log.debug("BaseRemoteClient", "request url:" + url);
                    Log.debug("BaseRemoteClient", "request headers:" + getHeaders());
                }

                ByteArrayRequestBuilder<RESPONSE> builder = new ByteArrayRequestBuilder<>();


                byte[] data = null;
                try {
                    data = serializer.serialize(request);
                    if(Log.enabled) {
                        Log.debug("BaseRemoteClient", "request body:" + new String(data));
                    }

                } catch (Throwable throwable) {
                    // A serializer failure ends the stream here, before any request is built or
                    // queued.
                    subscriber.onError(throwable);
                    return;
                }
                // Volley's DefaultRetryPolicy adds timeout × multiplier to the timeout on each
                // retry, so 1.0f doubles it: timeout 5000 with retryTimes 2 gives attempts of
                // 5000, 10000 and 20000 ms.
                builder.setBodyContentType(serializer.getContentType())
                        .setBody(data)
                        .setUrl(url)
                        .setMethod(Request.Method.POST)
                        .setErrorListener(new RxErrorListener(subscriber))
                        .setResponseListener(new RxResponseListener(subscriber))
                        .setParser(new InternalResponseParser<RESPONSE>(resultClass))
                        .setHeaders(getHeaders())
                        .setRetryPolicy(new DefaultRetryPolicy(timeout, retryTimes, 1.0f));
                com.android.volley.Request<RESPONSE> request = builder.build();
                // Queueing returns at once, and the listeners attached above are what later drive
                // the subscriber.
                VolleyTools.getDefaultRequestQueue().add(request);
            }
        }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same flow as postRequest but with no body, so there is no serialization step and no null
     * check. The content type is still taken from the serializer.
     */
    protected <RESPONSE> Observable<RESPONSE> getRequest(final String url, final Class<RESPONSE> resultClass, final int timeout, final int retryTimes) {
        return Observable.create(new Observable.OnSubscribe<RESPONSE>() {
            @Override
            public void call(Subscriber<? super RESPONSE> subscriber) {
                if (Log.enabled) {
                    Log.debug("BaseRemoteClient", "request url:" + url);
                    Log.debug("BaseRemoteClient", "request headers:" + getHeaders());
                }

                ByteArrayRequestBuilder<RESPONSE> builder = new ByteArrayRequestBuilder<>();

                builder.setBodyContentType(serializer.getContentType())
                        .setUrl(url)
                        .setMethod(Request.Method.GET)
                        .setErrorListener(new RxErrorListener(subscriber))
                        .setResponseListener(new RxResponseListener(subscriber))
                        .setParser(new InternalResponseParser<RESPONSE>(resultClass))
                        .setHeaders(getHeaders())
                        .setRetryPolicy(new DefaultRetryPolicy(timeout, retryTimes, 1.0f));
                Request<RESPONSE> request = builder.build();
                VolleyTools.getDefaultRequestQueue().add(request);
            }
        }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * An inner class, not static, because it reads the enclosing client's serializer at parse time
     * on Volley's worker, not when the request was built.
     */
    public class InternalResponseParser<RESPONSE> implements ResponseParser {

        private Class<RESPONSE> resultClass;

        public InternalResponseParser(Class<RESPONSE> resultClass) {
            this.resultClass = resultClass;
        }

        @Override
        public Response<RESPONSE> parse(NetworkResponse response) {
            if (Log.enabled) {
                Log.debug("BaseRemoteClient", "response body:" + new String(response.data));
            }
            // Only an exact 200 is decoded, so any other code, even 204 or 304, becomes an error.
            // A decode exception becomes a ParseError, which toUserError turns into the
            // parse-failed message.
            if (response.statusCode == 200) {
                try {
                    return Response.success(serializer.deserialize(response.data, resultClass), HttpHeaderParser.parseCacheHeaders(response));
                } catch (Throwable ex) {
                    return Response.error(new ParseError(ex));
                }

            }

            // Carries the raw status code in its message and falls through to toUserError's last
            // branch unchanged.
            return Response.error(new VolleyError("服务器返回未知状态码 " + response.statusCode + " ，无法解析！"));
        }
    }

    /**
     * Emits the parsed object once and then completes, matching Volley's single response per
     * request.
     */
    public class RxResponseListener<T> implements Response.Listener<T> {

        private final Subscriber<? super T> subscriber;

        public RxResponseListener(Subscriber<? super T> subscriber) {
            this.subscriber = subscriber;
        }

        @Override
        public void onResponse(T response) {
            if (Log.enabled) {
                Log.debug("BaseRemoteClient", "response obj:" + response);
            }
            subscriber.onNext(response);
            subscriber.onCompleted();
        }
    }

    public class RxErrorListener extends WacErrorListener {

        private final Subscriber subscriber;

        public RxErrorListener(Subscriber subscriber) {
            this.subscriber = subscriber;
        }

        @Override
        public void onErrorResponse(WacError wacError) {
            if (Log.enabled) {
                Log.debug("BaseRemoteClient", "request failed", wacError);
            }


            // The error listener reports the translated error rather than Volley's own, so
            // subscribers see the localized messages ResultHelper builds.
            subscriber.onError(ResultHelper.toUserError(wacError.getVolleyError()));

            subscriber.onCompleted();
        }
    }
}
