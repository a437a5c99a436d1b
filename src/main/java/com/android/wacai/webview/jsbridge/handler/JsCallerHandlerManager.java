package com.android.wacai.webview.jsbridge.handler;

import com.android.wacai.webview.bridge.JsCallHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * js action 名到处理器的全局登记；后注册的同名处理器替换先前的
 */
public class JsCallerHandlerManager {

    private static final Map<String, JsCallHandler> handlers = new HashMap<>();

    public static synchronized void register(String action, JsCallHandler handler) {
        handlers.put(action, handler);
    }

    public static void registerHandler(String action, JsCallHandler handler) {
        register(action, handler);
    }

    public static synchronized JsCallHandler getHandler(String action) {
        return handlers.get(action);
    }
}
