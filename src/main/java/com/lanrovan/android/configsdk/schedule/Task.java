package com.lanrovan.android.configsdk.schedule;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.lanrovan.android.configsdk.ScheduleConfig;
import com.lanrovan.android.configsdk.ScheduleConfigSDK;
import com.lanrovan.android.configsdk.vo.CacheData;
import com.lanrovan.lib.common.utils.FileUtil;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.builder.UrlQueryRequestBuilder;
import com.lanrovan.lib.wacvolley.toolbox.ResponseParser;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;
import com.lanrovan.lib.wacvolley.toolbox.WacRequest;

import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 按 ScheduleConfig 定时拉取配置：内容有变化时存入缓存目录，并回调 config.callback
 */
public class Task {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static int startedActivities;
    private static boolean lifecycleRegistered;

    private ScheduleConfig config;
    private Subscription subscription;

    public Task(ScheduleConfig config) {
        this.config = config;
    }

    public synchronized void updateConfig(ScheduleConfig config) {
        this.config = config;
    }

    /**
     * 先回调上次缓存的内容，再立即拉取一次，之后每 interval 秒拉取（FOREGROUND 时只在前台）
     */
    public synchronized void start() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            return;
        }
        registerLifecycle();
        CacheData cache = getCacheData();
        if (cache != null) {
            deliver(cache.getData());
        }
        long interval = config.interval == null || config.interval <= 0 ? 30L : config.interval;
        subscription = Observable.interval(0, interval, TimeUnit.SECONDS)
                .filter(tick -> tick == 0 || config.option != ScheduleConfig.Option.FOREGROUND || isForeground())
                .onBackpressureDrop()
                .concatMap(tick -> fetch().onErrorResumeNext(Observable.<String>empty()))
                .subscribe(data -> deliver(data), Throwable::printStackTrace);
    }

    private void deliver(String data) {
        Action1 callback = config.callback;
        if (callback != null) {
            callback.call(data);
        }
    }

    /**
     * 拉取一次；内容与最近一次缓存不同时写入新的缓存文件
     */
    public Observable<String> fetch() {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                Map<String, String> params = new HashMap<>();
                if (config.params != null) {
                    params.putAll(config.params);
                }
                if (config.appVersion != null) {
                    params.put("appVersion", config.appVersion);
                }
                WacRequest<String> request = new UrlQueryRequestBuilder<String>()
                        .setUrl(config.url)
                        .setQueryParams(params)
                        .setShouldCache(false)
                        .setParser(new ResponseParser<String>() {
                            @Override
                            public Response<String> parse(NetworkResponse response) {
                                return Response.success(new String(response.data, UTF8), null);
                            }
                        })
                        .setResponseListener(new Response.Listener<String>() {
                            @Override
                            public void onResponse(String data) {
                                subscriber.onNext(data);
                                subscriber.onCompleted();
                            }
                        })
                        .setErrorListener(new WacErrorListener() {
                            @Override
                            public void onErrorResponse(WacError error) {
                                subscriber.onError(error);
                            }
                        })
                        .build();
                VolleyTools.getDefaultRequestQueue().add(request);
            }
        }).observeOn(Schedulers.io()).map(new Func1<String, String>() {
            @Override
            public String call(String data) {
                CacheData last = getCacheData();
                if (last == null || !data.equals(last.getData())) {
                    File file = new File(getCacheDir(), System.currentTimeMillis() + ".json");
                    FileUtil.writeBytes(data.getBytes(UTF8), file);
                }
                return data;
            }
        });
    }

    private File getCacheDir() {
        return ScheduleConfigSDK.getCacheDir(config.name);
    }

    /**
     * @return 最近一次缓存，没有时为 null
     */
    public CacheData getCacheData() {
        List<CacheData> list = getCacheDataList();
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * @return 全部缓存，新的在前
     */
    public List<CacheData> getCacheDataList() {
        List<CacheData> list = new ArrayList<>();
        File[] files = getCacheDir().listFiles();
        if (files != null) {
            for (File file : files) {
                byte[] bytes = FileUtil.readBytes(file);
                if (bytes != null) {
                    list.add(new CacheData(file.getName(), new String(bytes, UTF8), file.lastModified()));
                }
            }
        }
        Collections.sort(list, new Comparator<CacheData>() {
            @Override
            public int compare(CacheData a, CacheData b) {
                return b.getFileName().compareTo(a.getFileName());
            }
        });
        return list;
    }

    private static synchronized boolean isForeground() {
        return startedActivities > 0;
    }

    private static synchronized void registerLifecycle() {
        if (lifecycleRegistered) {
            return;
        }
        lifecycleRegistered = true;
        ((Application) ScheduleConfigSDK.getContext().getApplicationContext()).registerActivityLifecycleCallbacks(
                new Application.ActivityLifecycleCallbacks() {
                    @Override
                    public void onActivityStarted(Activity activity) {
                        synchronized (Task.class) {
                            startedActivities++;
                        }
                    }

                    @Override
                    public void onActivityStopped(Activity activity) {
                        synchronized (Task.class) {
                            if (startedActivities > 0) {
                                startedActivities--;
                            }
                        }
                    }

                    @Override
                    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    }

                    @Override
                    public void onActivityResumed(Activity activity) {
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {
                    }
                });
    }
}
