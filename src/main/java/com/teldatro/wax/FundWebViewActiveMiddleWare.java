/*
 * Webview middleware that, once a webview becomes active, polls every second whether its context
 * is still active and calls the JavaScript function onFSWebViewActive each time it is. The polling
 * subscription is filed with WebViewSubscriptionProvider under the context and its current URL,
 * and all of a context's subscriptions are cancelled when its webview is destroyed.
 */
package com.teldatro.wax;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.helper.SimpleSubscriber;
import com.android.wacai.webview.middleware.IOnWebViewActive;
import com.android.wacai.webview.middleware.IOnWebViewDestroy;
import com.android.wacai.webview.middleware.Next;
import com.android.wacai.webview.middleware.Stop;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class FundWebViewActiveMiddleWare implements IOnWebViewActive,
        IOnWebViewDestroy {
    @Override
    public void onWebViewActive(final WacWebViewContext context, Stop stop, Next next) {
        // The first tick comes one second after subscribing; flatMap merges each isActive result
        // as it arrives.
        Subscription subscription = Observable.interval(1L, TimeUnit.SECONDS)
                .flatMap(new Func1<Long, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Long aLong) {
                        return context.isActive().subscribeOn(AndroidSchedulers.mainThread());
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean isActive) {
                        if (isActive) {
                            context.getWebView().getController().getJsBridge().callJs("onFSWebViewActive", "");
                        }
                    }
                });
        WebViewSubscriptionProvider.getInstance().addSubscription(context, subscription);
        // The chain is handed on at once; polling keeps running until the provider cancels it.
        next.next();
    }

    @Override
    public void onWebViewDestroy(WacWebViewContext wacWebViewContext, Stop stop) {
        WebViewSubscriptionProvider.getInstance().unsubscribeAll(wacWebViewContext);
    }
}
