package com.android.wacai.webview.helper;

import rx.Subscriber;

/**
 * 只需覆盖关心的回调；错误默认打印
 */
public class SimpleSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onNext(T t) {
    }
}
