package com.android.wacai.webview.middleware;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.bridge.JsCallHandler;
import com.android.wacai.webview.jsbridge.handler.JsCallerHandlerManager;

/**
 * 把一个 js 处理器以 getBridgeName() 注册：isPreload 为 true 时加入中间件时即注册，
 * 否则在第一个 WebView 创建时注册
 */
public abstract class BridgeMiddleWare implements IOnWebViewCreate {

    private boolean registered;

    protected BridgeMiddleWare() {
        if (isPreload()) {
            register();
        }
    }

    public abstract JsCallHandler getJsCallHandler();

    public abstract String getBridgeName();

    public boolean isPreload() {
        return false;
    }

    @Override
    public void onWebViewCreate(WacWebViewContext context, Stop stop, Next next) {
        register();
        next.next();
    }

    private void register() {
        if (!registered) {
            registered = true;
            JsCallerHandlerManager.register(getBridgeName(), getJsCallHandler());
        }
    }
}
