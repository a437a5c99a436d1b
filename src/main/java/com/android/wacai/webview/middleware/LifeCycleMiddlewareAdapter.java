/*
 * Implements every LifeCycleMiddleware hook as a pass-through so subclasses override only the ones
 * they need. Hooks with Next call it immediately, and onUrlLoad returns false without calling
 * stop.
 */
package com.android.wacai.webview.middleware;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.exception.WebError;

/**
 * 更通用的生命周期中间件
 * 供其他中间件继承，避免写很多无用Override方法
 */
public class LifeCycleMiddlewareAdapter implements LifeCycleMiddleware {

    @Override
    public void onWebViewCreate(WacWebViewContext context, Stop stop, Next next) {
        next.next();
    }

    @Override
    public boolean onUrlLoad(WacWebViewContext context, String url, Stop stop) {
        return false;
    }

    @Override
    public void onPageFinished(WacWebViewContext context, WebError error, Stop stop, Next next) {
        next.next();
    }


    /**
     * With no Next parameter there is nothing to forward, so the default does nothing.
     */
    @Override
    public void onWebViewDestroy(WacWebViewContext context, Stop stop) {

    }

    @Override
    public void onWebViewActive(WacWebViewContext context, Stop stop, Next next) {
        next.next();
    }

    @Override
    public void onWebViewDeActive(WacWebViewContext context, Stop stop, Next next) {
        next.next();
    }
}
