package com.lanrovan.android.bbs.sdk.utils;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Utils responsible for Gson methods
 */
public class BBSGsonUtils {
    private static final String logTag = BBSGsonUtils.class.getSimpleName();

    /**
     * Compare two objects asynchronously
     *
     * @param first  first object
     * @param second second object
     * @return observable emitting the comparison result (true is equal, false otherwise)
     */
    public static Observable<Boolean> compareAsync(Object first, Object second) {
        // Comparison runs on the computation scheduler and the result is delivered on the Android
        // main thread.
        return Observable.create((Observable.OnSubscribe<Boolean>) subscriber -> compareInBackground(first, second, subscriber))
                .subscribeOn(Schedulers.computation())// run in background thread
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Compare two objects by their JSON form. This method is blocking.
     *
     * @param first      first object
     * @param second     second object
     * @param subscriber subscriber receiving the comparison result (true is equal, false otherwise)
     */
     static void compareInBackground(Object first, Object second, Subscriber subscriber) {
        try {
            Gson gson = new Gson();

            long timeStart = System.currentTimeMillis();

            // Equal means identical Gson JSON text. Two null arguments both serialize to "null"
            // and compare equal.
            boolean result = TextUtils.equals(gson.toJson(first), gson.toJson(second));

            Log.d(logTag, "gson对比两个类，本次耗时 " + (System.currentTimeMillis() - timeStart) + " 毫秒");
            Log.d(logTag, "线程 = " + Thread.currentThread().getName());

            subscriber.onNext(result);
        } catch (Throwable e) {
            // A serialization failure is reported as "not equal" instead of through onError.
            subscriber.onNext(false);
        } finally {
            // Completion is sent whether comparison succeeded or failed.
            subscriber.onCompleted();
        }
    }
}
