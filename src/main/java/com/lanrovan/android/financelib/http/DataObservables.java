/*
 * Turns Volley requests into RxJava Observables, either for a plain string or for BaseBean results
 * taken from an in-process memory map, Volley's disk cache or the network. fetchByTypeWithParams
 * picks one source by an int, or concatenates all three so subscribers get memory, disk and
 * network values in that order. Each source feeds a ReplaySubject, so values pushed before
 * subscription are still delivered, and disk or network results refresh the memory map when
 * useMemoryCache is set. Every request carries the same default headers, including the SDK token.
 */
package com.lanrovan.android.financelib.http;

import android.text.TextUtils;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HttpHeaderParser;
import com.lanrovan.android.financelib.http.vo.BaseBean;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.builder.JsonObjectRequestBuilder;
import com.lanrovan.lib.wacvolley.builder.RequestBuilder;
import com.lanrovan.lib.wacvolley.builder.UrlQueryRequestBuilder;
import com.lanrovan.lib.wacvolley.toolbox.ResponseParser;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;
import com.lanrovan.lib.wacvolley.toolbox.WacRequest;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.subjects.ReplaySubject;
import rx.subjects.Subject;

/**
 * 数据请求帮助类，提供工厂方法，用于请求数据, 将RxJava技术结合Volley Networking Library，请求数据方法自动生成数据观察者对象，
 * 提供可订阅的内存缓存、磁盘缓存和网络的数据。
 */
public class DataObservables {
    private static final String TAG = DataObservables.class.getSimpleName();

    /**
     * Shared by every call and thread; keys are url.hashCode(), and any BaseBean subclass may sit
     * under a key, so readers check the type before casting.
     */
    private static ConcurrentHashMap<Integer, BaseBean> memoryCache = new ConcurrentHashMap<>();

    /**
     * Marker with no value list of its own; the meaning of each int is set by the switch in
     * fetchByTypeWithParams.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DataSource {
    }

    /**
     * Cold Observable: each subscription queues a new URL-query request decoded by StringParser,
     * emitting one string and completing, or failing with the error ErrorManager converts; the
     * memory map is not used.
     */
    public static Observable<String> fetchString(final String url) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                UrlQueryRequestBuilder<String> builder = new UrlQueryRequestBuilder<String>();
                builder
                    .setHttpPath(url)
                    .setParser(new StringParser())
                    .setHeaders(defaultHeaders())
                    .setErrorListener(new WacErrorListener() {
                        @Override
                        public void onErrorResponse(WacError wacError) {
                            wacError.printStackTrace();
                            subscriber.onError(ErrorManager.convertError(wacError));
                        }
                    }).setResponseListener(new Response.Listener<String>() {
                    @Override
                    public void onResponse(final String response) {
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }
                });
                final Request<String> request = builder.build();
                VolleyTools.getDefaultRequestQueue().add(request);
            }
        });
    }

    /**
     * 按照指定的数据来源获取相应的数据
     */
    public static <T extends BaseBean> Observable<T> fetchByType(String url, Class<T> resultClass,
                                                                 @DataSource int source) {
        return fetchByTypeWithParams(url, null, resultClass, source);
    }

    /**
     * 按照指定的数据来源获取相应的数据
     */
    public static <T extends BaseBean> Observable<T> fetchByTypeWithParams(String url, JSONObject params, Class<T>
        resultClass, @DataSource int source) {
        // The chosen observables are created when this method runs, not on subscription: caches
        // are read now and any network request is queued now, with its result held until someone
        // subscribes.
        Observable<T> dataObservable;
        switch (source) {
            // 1: memory map only, at most one value, marked dataType 1.
            case 1:
                dataObservable = fetchOnce(url, resultClass);
                break;
            // 2: disk cache only, marked dataType 2, with each delivered value copied into the
            // memory map.
            case 2:
                dataObservable = fetchReplay(url, resultClass, true);
                break;
            // 3: network only, with disk caching of the reply turned on.
            case 3:
                dataObservable = fetchRequest(url, params, true, resultClass, true);
                break;
            // Any other value chains all three. Example: with a memory hit and a disk hit, a
            // subscriber gets the memory bean, then the disk bean, then the network bean and
            // completion; if the network fails, the error follows the two cached values.
            default:
                dataObservable = Observable.concat(
                    fetchOnce(url, resultClass),
                    fetchReplay(url, resultClass, true),
                    fetchRequest(url, params, true, resultClass, true)
                );
        }
        return dataObservable;
    }

    /**
     * 仅仅从内存缓存中查询目标数据，最多只返回一个缓存中的数据
     */
    private static <T extends BaseBean> Observable<T> fetchOnce(String url, Class<T> resultClass) {
        // The memory value is pushed and the subject completed before this method returns; a
        // ReplaySubject keeps it for the subscriber that comes after.
        ReplaySubject<T> subject = ReplaySubject.create();
        // Built only to obtain the request URL for the memory key; this request is never added to
        // a queue.
        RequestBuilder<T> builder = createBuilder(url, null, resultClass, subject, false);
        WacRequest<T> request = (WacRequest<T>) builder.build();
        deliverMemoryCache(request, resultClass, subject);
        return subject;
    }

    /**
     * 从磁盘缓存中查找目标数据，如果指定useMemoryCache为true，则用取得的数据刷新内存缓存。
     */
    private static <T extends BaseBean> Observable<T> fetchReplay(final String url, Class<T> resultClass,
                                                                  final boolean useMemoryCache) {
        ReplaySubject<T> subject = ReplaySubject.create();
        // Built only to obtain its cache key; this request is never added to a queue.
        RequestBuilder<T> builder = createBuilder(url, null, resultClass, subject, useMemoryCache);
        WacRequest<T> request = (WacRequest<T>) builder.build();
        deliverDiskCache(request, resultClass, subject, useMemoryCache);
        // The disk value is already in the subject, so the memory map is written when a subscriber
        // receives the replay, once per subscription, rather than here.
        return subject.doOnNext(new Action1<T>() {
            @Override
            public void call(T result) {
                if (useMemoryCache) {
                    putMemoryCache(url, result);
                }
            }
        });
    }

    private static <T extends BaseBean> Observable<T> fetchRequest(final String url, JSONObject params,
                                                                   final boolean cache, Class<T> resultClass,
                                                                   final boolean useMemoryCache) {
        Subject<T, T> subject = ReplaySubject.create();
        RequestBuilder<T> builder = createBuilder(url, params, resultClass, subject, useMemoryCache);
        Request<T> request = builder.build();
        // Volley writes the reply to its disk cache only when cache is true, and that entry is
        // what fetchReplay later reads.
        request.setShouldCache(cache);
        VolleyTools.getDefaultRequestQueue().add(request);
        // The response listener has already stored the result; this repeats the put with the same
        // object for each subscriber that receives it.
        return subject.doOnNext(new Action1<T>() {
            @Override
            public void call(T result) {
                if (useMemoryCache) {
                    putMemoryCache(url, result);
                }
            }
        });
    }

    private static <T extends BaseBean> RequestBuilder<T> createBuilder(String url, JSONObject params, Class<T>
        resultClass, Subject<T, T> subject, boolean useMemoryCache) {
        return createJsonBuilder(url, params, resultClass, subject, useMemoryCache);
    }

    private static <T extends BaseBean> RequestBuilder<T> createJsonBuilder(String url, JSONObject params, Class<T>
        resultClass, Subject<T, T> subject, boolean useMemoryCache) {
        JsonObjectRequestBuilder<T> builder = new JsonObjectRequestBuilder<T>();
        // Every bean request parses the envelope with LanrovanParser and reports success or
        // failure to the one subject passed in.
        builder.setHttpPath(url)
            .setJsonObjectParams(params)
            .setParser(new LanrovanParser<T>(resultClass))
            .setHeaders(defaultHeaders())
            .setErrorListener(createErrorListener(subject))
            .setResponseListener(createResponseListener(url, subject, useMemoryCache));
        return builder;
    }

    private static <T extends BaseBean> WacErrorListener createErrorListener(final Subject<T, T> subject) {
        return new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError wacError) {
                wacError.printStackTrace();
                // In the default concat, this error arrives after any cached values that were
                // already emitted.
                subject.onError(ErrorManager.convertError(wacError));
            }
        };
    }

    private static <T extends BaseBean> Response.Listener<T> createResponseListener(final String url, final
    Subject<T, T> subject, final boolean useMemoryCache) {
        return new Response.Listener<T>() {
            @Override
            public void onResponse(final T result) {
                // Network results get the local receive time in milliseconds and dataType 3 before
                // they are emitted.
                if (result != null) {
                    result.setTimestamp(System.currentTimeMillis());
                    result.setDataType(3);
                    subject.onNext(result);
                    subject.onCompleted();
                } else {
                    // LanrovanParser yields a null result for code 0 when data is missing or null;
                    // that case becomes an error with code 0.
                    WacError error = new WacError(new LanrovanParser.BusinessError(0, "response data is null", null));
                    subject.onError(error);
                }
                //刷新内存缓存
                if (useMemoryCache) {
                    // Runs after the subject has terminated, whether or not anyone subscribed;
                    // putMemoryCache skips a null result.
                    putMemoryCache(url, result);
                }
            }
        };
    }

    private static <T extends BaseBean> void deliverMemoryCache(WacRequest<T> request, Class<T> clazz, Subject<T, T>
        subject) {
        // A miss gives null, which fails isInstance; a bean of another type stored under the same
        // key is skipped the same way.
        BaseBean value = memoryCache.get(request.getUrl().hashCode());
        if (clazz.isInstance(value)) {
            // Sets the marker on the cached instance itself, which is the same object that earlier
            // receivers hold.
            value.setDataType(1);
            subject.onNext(clazz.cast(value));
        }
        // Completes on a miss too, so a concat moves on to the disk source.
        subject.onCompleted();
    }

    private static <T extends BaseBean> void deliverDiskCache(WacRequest<T> request, Class<T> clazz, ReplaySubject<T>
        subject, boolean useMemoryCache) {
        String key = request.getCacheKey();
        // Reads the cache directly on the calling thread; expiry is not checked here, and the
        // entry's ttl is copied to the bean instead.
        Cache diskCache = VolleyTools.getDefaultRequestQueue().getCache();
        Cache.Entry entry = diskCache.get(key);
        if (entry != null) {
            ResponseParser<T> responseParser = new LanrovanParser<>(clazz);
            // Rewraps the cached bytes and headers so that LanrovanParser treats them exactly like
            // a network reply.
            NetworkResponse networkResponse = new NetworkResponse(entry.data, entry.responseHeaders);
            Response<T> response = responseParser.parse(networkResponse);
            // A parse error or a non-zero business code emits nothing; the subject still completes
            // below.
            if (response.isSuccess() && response.result != null) {
                response.result.setTimestamp(getCacheTimestamp(diskCache, key));
                response.result.setTtl(entry.ttl);
                response.result.setDataType(2);
                subject.onNext(response.result);
            }
        }
        subject.onCompleted();
    }

    /**
     * Uses the cache file's last-modified time in milliseconds as the store time; returns 0 when
     * the cache is not a DiskBasedCache or the file is missing.
     */
    private static long getCacheTimestamp(Cache diskCache, String key) {
        if (diskCache instanceof DiskBasedCache) {
            DiskBasedCache basedCache = (DiskBasedCache) diskCache;
            File file = basedCache.getFileForKey(key);
            if (file != null && file.exists()) {
                return file.lastModified();
            }
        }
        return 0;
    }

    private static <T extends BaseBean> void putMemoryCache(String url, T result) {
        // Empty URLs and null results are ignored; otherwise any entry under the URL's hashCode is
        // replaced.
        if (!TextUtils.isEmpty(url) && result != null) {
            memoryCache.put(url.hashCode(), result);
        }
    }

    /**
     * Built per request, so the token is read from the SDK extractor each time a request is built.
     */
    private static HashMap<String, String> defaultHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Connection", "Keep-Alive");
        headers.put("Content-Type", "application/json");
        headers.put("X-Access-Token", SDKManager.getInstance().getExtractor().getToken());
        return headers;
    }

    /**
     * Decodes the body with the charset from Content-Type, falling back to UTF-8, and keeps
     * Volley's cache headers; an unsupported charset becomes a ParseError.
     */
    static class StringParser implements ResponseParser<String> {
        @Override
        public Response<String> parse(NetworkResponse response) {
            Response<String> r;
            try {
                String str = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
                r = Response.success(str, HttpHeaderParser.parseCacheHeaders(response));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                r = Response.error(new ParseError(e));
            }
            return r;
        }
    }
}
