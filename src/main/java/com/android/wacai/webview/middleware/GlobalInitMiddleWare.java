/*
 * Runs doInit on the first beforeOnWebViewCreate this instance sees and afterwards only calls
 * next. The flag is set before doInit, so a failing init is not retried.
 */
package com.android.wacai.webview.middleware;

import com.android.wacai.webview.WacWebViewContext;

/**
 * 只在首次调用时初始化一次的中间件
 */
public abstract class GlobalInitMiddleWare implements IOnBeforeWebViewCreate {

    private boolean initialized = false;

    @Override
    public void beforeOnWebViewCreate(WacWebViewContext context, Stop stop, Next next) {
        if(!initialized){
            initialized = true;
            doInit(context, stop, next);
        }else{
            next.next();
        }
    }

    protected abstract void doInit(WacWebViewContext context, Stop stop, Next next);
}
