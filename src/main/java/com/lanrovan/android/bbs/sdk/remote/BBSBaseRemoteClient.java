/*
 * Wraps Volley requests in RxJava so a caller gets one response string on the Android main thread.
 * requestString posts form fields through the secondary queue and parses them with
 * parseNetworkResponse. queryString and sendJsonBody go through the main queue with
 * InternalResponseParser and a single 5 second attempt. Every request path reports through
 * RxResponseListener, which emits one value then completes, and RxErrorListener, which maps Volley
 * errors to short message keys before failing the subscriber. checkRemoteCode turns a JSON body
 * with a nonzero code into a thrown BBSRemoteCodeError, and a single Gson and ImageLoader are
 * shared statically.
 */
package com.lanrovan.android.bbs.sdk.remote;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.ImageLoader;
import com.google.gson.Gson;
import com.lanrovan.android.bbs.sdk.utils.BBSLogUtils;
import com.lanrovan.android.bbs.sdk.utils.BBSUrlUtils;
import com.lanrovan.lib.extension.remote.TimeoutErrorEx;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.builder.ByteArrayRequestBuilder;
import com.lanrovan.lib.wacvolley.builder.FromRequestBuilder;
import com.lanrovan.lib.wacvolley.builder.UrlQueryRequestBuilder;
import com.lanrovan.lib.wacvolley.cache.WacImageCache;
import com.lanrovan.lib.wacvolley.toolbox.MaintenanceUtils;
import com.lanrovan.lib.wacvolley.toolbox.ResponseParser;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * description: [远程请求层]
 */
public class BBSBaseRemoteClient {


    /**
     * Tag for every debug and error log in this class, including those written by the nested
     * listeners and parsers.
     */
    private static final String logTag = BBSBaseRemoteClient.class.getSimpleName();

    /**
     * Shared by InternalResponseParser.decode through getGson, so all decoding uses one
     * default-configured instance.
     */
    private static final Gson gson = new Gson();

    protected static Gson getGson() {
        return gson;
    }


    private static ImageLoader imageLoader;

    /**
     * Built on the first call from the main Volley request queue and the shared WacImageCache,
     * then reused by loadBitmap for every later image.
     */
    public static ImageLoader getImageLoader() {
        if (imageLoader == null) {
            imageLoader = new ImageLoader(VolleyTools.getRequestQueue(), WacImageCache.getInstance());
        }

        return imageLoader;
    }



    /**
     * Empty or null url fails the subscriber at once and sends no request. An immediate callback
     * without a bitmap is skipped while the request runs; a later callback without a bitmap ends
     * the stream with an error; one with a bitmap emits it and then completes.
     */
    private static void loadBitmap(String url, final Subscriber<? super Bitmap> subscriber) {
        if (TextUtils.isEmpty(url)) {

            subscriber.onError(new Exception("url不能为空"));
        } else {
            getImageLoader().get(url, new ImageLoader.ImageListener() {

                @Override
                public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                    if (response.getBitmap() == null) {
                        // A null bitmap on the immediate callback means no cached copy yet, and
                        // ImageLoader calls the listener again when the network load finishes.
                        if (isImmediate) {
                            return;
                        }
                        subscriber.onError(new Exception("获取到的bitmap为空"));
                    } else {
                        subscriber.onNext(response.getBitmap());
                        subscriber.onCompleted();
                    }
                }


                @Override
                public void onErrorResponse(VolleyError error) {
                    subscriber.onError(error);
                }
            });
        }

    }






    /**
     * Nothing is sent until subscription; the request is then issued on an io thread and results
     * arrive on the main thread. The raw OnSubscribe forces an unchecked cast of the subscriber.
     */
    protected static Observable<String> requestString(final String url, final Map<String, String> header, final Map<String, String> param) {

        return Observable.create(new Observable.OnSubscribe() {
            @Override
            public void call(Object subscriber) {
                sendFormRequest(header, param, url, (Subscriber) subscriber);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }



    /**
     * Sends a POST form request with the given header and param maps on the secondary queue,
     * parsed as plain text by parseNetworkResponse. Unlike the other senders it sets no retry
     * policy here.
     */
    private static void sendFormRequest(Map header, Map param, String url, Subscriber subscriber) {
        FromRequestBuilder<String> builder = new FromRequestBuilder<>();
        builder.setErrorListener(new RxErrorListener(subscriber))
                .setResponseListener(new RxResponseListener<String>(subscriber))
                .setHeaders(header)
                .setParser(new ResponseParser<String>() {
                    public Response<String> parse(NetworkResponse response) {

                        return parseNetworkResponse(response);
                    }
                })
                .setMethod(Request.Method.POST)
                .setParams(param)
                .setUrl(url);


        VolleyTools.getSecondaryRequestQueue().add(builder.build());
    }
    /**
     * 普通文本解析，返回原始字符串
     */
    private static Response<String> parseNetworkResponse(NetworkResponse response) {
        // The body is decoded with the platform default charset, both for this log and for the
        // returned string.
        BBSLogUtils.logDebug(logTag, "response body:" + new String(response.data));
        // Only status 200 is a success; a 201 or 204, for example, becomes a VolleyError whose
        // message carries the status code.
        if (response.statusCode == 200) {
            try {
                return Response.success(new String(response.data),
                                        HttpHeaderParser.parseCacheHeaders(response));
            } catch (Throwable e) {

                // Wrapping as ParseError makes RxErrorListener.convertError report it as
                // "server_parse_response_failed".
                return Response.error(new ParseError(e));
            }
        }

        // A plain VolleyError matches none of convertError's subclass checks, so it reaches the
        // subscriber unchanged, status code still in the message.
        return Response.error(new VolleyError("服务器返回未知状态码 "
                                                      + response.statusCode
                                                      + " ，无法解析！"));
    }





    /**
     * Same subscription and threading rules as requestString, but the params are handed to
     * UrlQueryRequestBuilder and the request goes to the main queue.
     */
    protected static Observable<String> queryString(final String url, final Map<String, String> header, final Map<String, String> params) {

        return Observable.create(new Observable.OnSubscribe() {
            @Override
            public void call(Object subscriber) {

                sendUrlQuery(url, params, header, (Subscriber) subscriber);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * The builder sets no HTTP method here, so the builder's own default decides it.
     */
    private static void sendUrlQuery(String url, Map params, Map header, Subscriber subscriber) {
        BBSLogUtils.logDebug(logTag, "request url:" + url);
        UrlQueryRequestBuilder<String> builder = new UrlQueryRequestBuilder<>();
        builder
                .setParams(params)
                .setUrl(url)
                .setErrorListener(new RxErrorListener(subscriber))
                .setResponseListener(new RxResponseListener<String>(subscriber))
                .setParser(new InternalResponseParser<String>(String.class))
                .setHeaders(header)
                .setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1F));

        VolleyTools.getRequestQueue().add(builder.build());

    }



    /**
     * Package-private and not wrapped in an Observable, so the caller supplies the subscriber and
     * chooses the thread. Params go into the URL through BBSUrlUtils.appendParams while the body
     * carries the JSON text.
     */
    static void sendJsonBody(String url, Map header, String bodyString, Map params, Subscriber subscriber) {
        BBSLogUtils.logDebug(logTag, "request url:" + url);
        BBSLogUtils.logDebug(logTag, "request headers:" + header);
        BBSLogUtils.logDebug(logTag, "request body:" + bodyString);
        ByteArrayRequestBuilder<String> builder = new ByteArrayRequestBuilder<>();
        byte[] byteArray;
        // A null or empty body becomes a zero-length array, so getBytes is never called on null.
        if (TextUtils.isEmpty(bodyString)) {
            byteArray = new byte[0];
        } else {
            // getBytes uses the platform default charset.
            byteArray = bodyString.getBytes();
        }
        builder.
                setContentType("application/json").
                setBody(byteArray).
                setUrl(BBSUrlUtils.appendParams(url, params)).
                setMethod(Request.Method.POST).
                setErrorListener(new RxErrorListener(subscriber)).
                setResponseListener(new RxResponseListener<String>(subscriber)).
                setParser(new InternalResponseParser<String>(String.class)).
                setHeaders(header)
               .setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1F));

        VolleyTools.getRequestQueue().add(builder.build());

    }



    /**
     * Code 0 passes silently. A missing "code" key or an unparsable body both give -1 and throw;
     * for example {"code":3,"error":"x"} throws with message "x".
     */
    protected static void checkRemoteCode(String result) {
        BBSRemoteCodeError codeError = new BBSRemoteCodeError(result);
        if (codeError.getCode() != 0) {
            throw codeError;
        }
    }


    @SuppressWarnings("unused")
    public static class BBSRemoteCodeError extends RuntimeException {
        /**
         * Leaves code 0 and message null, so getMessage falls back to the superclass message,
         * which is also null.
         */
        public BBSRemoteCodeError() {
        }

        private int code;

        private String message;

        private String rawResponse;

        public BBSRemoteCodeError(String response) {
            rawResponse = response;
            try {
                JSONObject json = new JSONObject(response);

                code = json.optInt("code", -1);
                // Prefers "message", then "error", then the fixed fallback text.
                message = json.optString("message", json.optString("error", "未知错误"));
            } catch (JSONException e) {
                e.printStackTrace();
                code = -1;
                message = "JSON解析失败";
            }
        }

        public int getCode() {
            return code;
        }

        @Override
        public String getMessage() {
            // An empty message, such as from "message":"", falls back to the superclass message,
            // which no constructor here sets.
            return TextUtils.isEmpty(message) ? super.getMessage() : message;
        }
    }



    /**
     * Delivers each parsed response as a single onNext followed by onCompleted.
     */
    private static class RxResponseListener<T> implements Response.Listener<T> {

        private final Subscriber<? super T> subscriber;

        RxResponseListener(Subscriber<? super T> subscriber) {this.subscriber = subscriber;}

        @Override
        public void onResponse(T response) {
            BBSLogUtils.logDebug(logTag, "response obj:" + response);
            subscriber.onNext(response);
            subscriber.onCompleted();
        }
    }

    private static class RxErrorListener extends WacErrorListener {
        private final Subscriber subscriber;

        RxErrorListener(Subscriber subscriber) {this.subscriber = subscriber;}

        @Override
        public void onErrorResponse(WacError error) {
            BBSLogUtils.logThrowable(logTag, "request failed", error);
            // Anything thrown by the subscriber's onError is swallowed, so onCompleted below is
            // still called either way.
            try {
                subscriber.onError(convertError(error.getVolleyError()));
            } catch (Throwable ignore) {
            }
            subscriber.onCompleted();
        }

        /**
         * Maps Volley errors to message keys, and a null source gives null. NoConnectionError is
         * checked before its parent NetworkError so that its "No authentication" case becomes an
         * AuthFailureError rather than "server_connect_failed".
         */
        static VolleyError convertError(VolleyError source) {
            VolleyError result;
            if (source == null) {
                result = null;
            } else if (source instanceof TimeoutError) {
                result = new TimeoutErrorEx("server_connect_timeout");
            } else if (source instanceof AuthFailureError) {
                result = new AuthFailureError("server_auth_failed");
            } else if (source instanceof ServerError) {
                ServerError errResponse = (ServerError)source;
                // A maintenance response keeps the message MaintenanceUtils extracts, instead of
                // the generic "server_error_response".
                if (MaintenanceUtils.isMaintenance(errResponse)) {
                    result = new VolleyError(MaintenanceUtils.getMaintenanceMessage(errResponse));
                } else {
                    result = new VolleyError("server_error_response");
                }
            } else if (source instanceof NoConnectionError) {
                result = source.getMessage() != null && source.getMessage().contains("No authentication")
                        ? new AuthFailureError("server_auth_failed")
                        : new VolleyError("server_connect_failed");
            } else if (source instanceof NetworkError) {
                result = new VolleyError("server_connect_failed");
            } else if (source instanceof ParseError) {
                result = new VolleyError("server_parse_response_failed");
            } else {
                // Any other type, including the plain VolleyError for a non-200 status, passes
                // through unchanged.
                result = source;
            }
            return result;
        }
    }

   /**
    * Applies the same 200-only rule as parseNetworkResponse, but converts the body through decode
    * into clazz.
    */
   private static class InternalResponseParser<T> implements ResponseParser<T> {

        private Class<T> clazz;

        InternalResponseParser(Class<T> clazz) {this.clazz = clazz;}

        @Override
        public Response<T> parse(NetworkResponse response) {
            BBSLogUtils.logDebug(logTag, "response body:" + new String(response.data));

            if (response.statusCode == 200) {
                try {
                    return Response.success(decode(response.data, clazz),
                                            HttpHeaderParser.parseCacheHeaders(response));
                } catch (Throwable e) {

                    return Response.error(new ParseError(e));
                }
            }

            return Response.error(new VolleyError("服务器返回未知状态码 "
                                                          + response.statusCode
                                                          + " ，无法解析！"));
        }

        @SuppressWarnings("unchecked")
        static <R> R decode(byte[] data, Class<R> clazz) {
            String json = new String(data);
            // String.class returns the raw text, and it is the class passed by sendUrlQuery and
            // sendJsonBody alike.
            if (clazz.equals(String.class)) {
                return (R)json;
            } else {
                // For other classes, builds a parameterized type from clazz and its superclass's
                // type variables and lets Gson read the JSON into it. A class with no superclass
                // throws here, and parse turns that into a ParseError.
                Type[] typeArguments = clazz.getSuperclass().getTypeParameters();
                Type type = newParameterizedType(clazz, typeArguments);

                return getGson().fromJson(json, type);
            }

        }

        /**
         * Minimal ParameterizedType with no owner type, built only to hand Gson a generic target
         * type.
         */
        static ParameterizedType newParameterizedType(final Class raw,
                                                      final Type... args) {
            return new ParameterizedType() {
                @Override
                public Type getRawType() {
                    return raw;
                }

                @Override
                public Type[] getActualTypeArguments() {
                    return args;
                }

                @Override
                public Type getOwnerType() {
                    return null;
                }
            };
        }

    }
}
