/*
 * Keeps one shared, ordered list of middleware and runs it in two ways. The asynchronous path
 * wraps a run in an Rx Observable subscribed on the main thread. There, runAt gives each
 * middleware a Stop and a Next, advances only when next is called, and emits null then completes
 * on stop or at the end of the list. runUntilStop instead loops synchronously until a middleware
 * calls stop. Registration order is execution order.
 */
package com.android.wacai.webview.middleware;

import android.os.Looper;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.helper.SimpleSubscriber;
import com.lanrovan.lib.common.assist.Log;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;
import rx.functions.Func4;

/**
 * 框架的核心，即生命周期改造实现
 *
 */
public class MiddlewareManager {

    private static final MiddlewareManager instance = new MiddlewareManager();
    private List<IMiddleWare> middlewares = new ArrayList<>();

    private MiddlewareManager() {
    }

    public static MiddlewareManager getInstance() {
        return instance;
    }

    public void addMiddlewares(List<IMiddleWare> middleware){
        middlewares.addAll(middleware);
    }
    public void addMiddleware(IMiddleWare middleware) {
        middlewares.add(middleware);
    }

    /**
     * Prepending puts this middleware ahead of all earlier registrations in both run modes.
     */
    public void addMiddlewareFirst(IMiddleWare middleware) {
        middlewares.add(0, middleware);
    }

    /**
     * 提供接口让开发者自行构建 Observable
     */
    public <R> Observable createObservable(WacWebViewContext context, Func4<IMiddleWare, WacWebViewContext, Stop, Next, R> middlewareCallback) {
        // Nothing runs until subscription; start is then scheduled on the main thread.
        return Observable.create(subscriber -> start(context, middlewareCallback, subscriber))
                .subscribeOn(AndroidSchedulers.mainThread());
    }

    final void start(WacWebViewContext context, Func4 middlewareCallback, Subscriber subscriber) {
        runAt(0, subscriber, context, middlewareCallback);
    }

    public <R> void execute(WacWebViewContext context, Func4<IMiddleWare, WacWebViewContext, Stop, Next, R> middlewareCallback) {
        createObservable(context, middlewareCallback)
                .subscribe(new SimpleSubscriber(){
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e("MiddlewareManager", "middleware error", e);
                    }
                });
    }

    /**
     * 同步依次执行中间件，直到某个中间件调用 stop，返回最后一次回调的结果
     */
    public <R> R runUntilStop(Func2<IMiddleWare, Stop, R> middlewareCallback) {
        // An empty list leaves null as the result. For example, with three middlewares where the
        // second calls stop, the third is skipped and the second's result is returned.
        R r = null;

        for (IMiddleWare middleware : middlewares) {
            // A fresh wrapper for each middleware means a stop recorded for one cannot affect the
            // check for the next.
            StopWrapper stopWrapper = new StopWrapper();
            r = middlewareCallback.call(middleware, stopWrapper.stop);
            if (!stopWrapper.stopped) {
                continue;
            }
            if(Log.enabled)
                Log.d("MiddlewareManager", "middleware " + middleware + " call stop.stop()");
            break;
        }

        return r;
    }

    /**
     * 异步递归执行中间件链，当前中间件调用 next 后执行下一个，
     * 调用 stop 或执行完毕后结束。
     */
    private <R> void runAt(int index, Subscriber subscriber, WacWebViewContext context, Func4<IMiddleWare, WacWebViewContext, Stop, Next, R> middlewareCallback) {
        // The chain also ends at a null entry, so middleware after it are never reached.
        if(isIndexInvalid(index)){
            completeWithoutResult(subscriber);
            return;
        }

        Next next =  new Next() {

            private boolean called;

            @Override
            public synchronized void next() {
                if (called) {        //只能调用一次
                    throw new IllegalStateException("you call next() more than once");
                }
                called = true;

                // The first step, every 30th step and any call made off the main thread go through
                // the main-thread scheduler instead of recursing directly. For example, index 29
                // calling next runs index 30 in the same stack, while index 30 calling next is
                // rescheduled. This bounds stack depth on long synchronous chains and keeps
                // middleware on the main thread.
                if (index == 0 || index % 30 == 0 || Looper.getMainLooper().getThread() != Thread.currentThread()) {
                    Observable.empty().subscribeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber(){
                        @Override
                        public void onCompleted() {
                            runAt(index+1, subscriber, context, middlewareCallback);
                        }
                    });
                } else {
                    runAt(index + 1, subscriber, context, middlewareCallback);
                }
            }
        };

        // Stop ends the whole run, emitting null and completing just as reaching the end of the
        // list does.
        Stop stop =  () -> completeWithoutResult(subscriber);

        IMiddleWare curMiddleware = middlewares.get(index);
        middlewareCallback.call(curMiddleware, context, stop, next);
    }

    private void completeWithoutResult(Subscriber subscriber) {
        emitNullAndComplete(subscriber);
    }

    private void emitNullAndComplete(Subscriber subscriber) {
        subscriber.onNext(null);
        subscriber.onCompleted();
    }

    private boolean isIndexInvalid(int index) {
        return index < 0 || index >= middlewares.size() || middlewares.get(index) == null;
    }

    //记录中间件是否调用了 stop
    class StopWrapper {
        public boolean stopped = false;
        public Stop stop = () -> stopped = true;

        private StopWrapper() {
        }
    }


}
