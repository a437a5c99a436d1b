package com.lanrovan.wacwebview.jsbridge.handler;

import android.webkit.WebView;

import com.lanrovan.wacwebview.jsbridge.bridge.WebViewJavascriptBridge;

import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 页面按名字调用的处理器：名为 handlerName、参数为 (JSONObject, WVJBResponseCallback) 的公有方法；
 * 自己没有该方法时依次交给加入的处理器
 */
public class BaseJsCallHandler {

    protected final WebView webView;
    private final List<BaseJsCallHandler> handlers = new ArrayList<>();

    public BaseJsCallHandler(WebView webView) {
        this.webView = webView;
    }

    public void addHandler(BaseJsCallHandler handler) {
        handlers.add(handler);
    }

    public void addHandlers(List<BaseJsCallHandler> handlers) {
        this.handlers.addAll(handlers);
    }

    /**
     * @return 是否有处理器处理了该调用
     */
    public boolean handle(String handlerName, JSONObject data, WebViewJavascriptBridge.WVJBResponseCallback callback) {
        if (handlerName != null) {
            try {
                Method method = getClass().getMethod(handlerName, JSONObject.class, WebViewJavascriptBridge.WVJBResponseCallback.class);
                method.setAccessible(true);
                method.invoke(this, data, callback);
                return true;
            } catch (NoSuchMethodException e) {
                // 交给加入的处理器
            } catch (Exception e) {
                e.printStackTrace();
                return true;
            }
        }
        for (BaseJsCallHandler handler : handlers) {
            if (handler.handle(handlerName, data, callback)) {
                return true;
            }
        }
        return false;
    }
}
