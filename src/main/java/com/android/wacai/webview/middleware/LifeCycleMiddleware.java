package com.android.wacai.webview.middleware;

/**
 * 实现全部常用生命周期回调的中间件
 */
public interface LifeCycleMiddleware extends IOnWebViewCreate, IOnWebViewUrlLoad, IOnWebViewPageFinish,
        IOnWebViewDestroy, IOnWebViewActive, IOnWebViewDeActive {
}
