package com.android.wacai.webview;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.BehaviorSubject;

/**
 * 代理页加载完成后，等待页内 js 回调（JsBridge 收到 ProxyPage.READY_ACTION），超时则以错误结束
 */
public class ProxyHandler {

    static final long TIMEOUT_SECONDS = 3;

    private final BehaviorSubject<Boolean> jsCallback = BehaviorSubject.create();

    public Observable<Boolean> waitForJsCallback(WacWebViewContext context) {
        return jsCallback.first()
                .timeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread());
    }

    public void onJsCallback(boolean value) {
        jsCallback.onNext(value);
    }
}
