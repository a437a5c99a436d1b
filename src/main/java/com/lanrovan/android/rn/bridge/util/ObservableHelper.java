/*
 * Compares the current thread with the main Looper's thread and either calls the action directly
 * or schedules it through an empty Observable observed on the main scheduler, whose completion
 * triggers the call.
 */
package com.lanrovan.android.rn.bridge.util;

import android.os.Looper;

import com.lanrovan.android.rn.bridge.SimpleSubscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

public class ObservableHelper  {

    /**
     * 指定action在主线程执行
     * 判断是否当前为主线程，是则立即执行，否则切换到主线程执行
     */
    public static void runOnUiThread(final Action0 action0) {
        final Thread currentThread = Thread.currentThread();
        if(currentThread == Looper.getMainLooper().getThread()) {
            action0.call();
        } else {
            // Called from a background thread, the caller returns before action0 runs.
            Observable.empty().observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber() {
                @Override
                public void onCompleted() {
                    action0.call();
                }
            });
        }
    }




}
