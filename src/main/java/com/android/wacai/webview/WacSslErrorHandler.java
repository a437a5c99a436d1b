package com.android.wacai.webview;

import android.webkit.SslErrorHandler;

/**
 * SSL 错误的处理，交给中间件决定继续或取消；记录是否已答复
 */
public class WacSslErrorHandler {

    private final SslErrorHandler handler;
    private boolean answered;

    public WacSslErrorHandler(SslErrorHandler handler) {
        this.handler = handler;
    }

    public void proceed() {
        answered = true;
        handler.proceed();
    }

    public void cancel() {
        answered = true;
        handler.cancel();
    }

    public boolean isAnswered() {
        return answered;
    }
}
