package com.teldatro.wax.webview;

import com.android.wacai.webview.LifeCycleDispatcher;

import rx.Observable;
import rx.functions.Func1;

/**
 * Maps each emitted value to the webview-create lifecycle observable. The value passed in is
 * ignored.
 */
class FundWebController$2 implements Func1 {
    @Override
    public Object call(Object param) {
        return getLifeCycleObservable(param);
    }

    public Observable getLifeCycleObservable(Object param) {
        return LifeCycleDispatcher.dispatchWebViewCreate(controller.webViewContext);
    }
	FundWebController controller;
}
