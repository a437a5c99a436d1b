package com.lanrovan.wacwebview.jsbridge.client;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 页面加载完成时注入 window.WebViewJavascriptBridge：页面的 send/callHandler 经 window.web.handleMessageFromJs
 * 交给原生，原生消息经 _handleMessageFromJava 交给页面注册的 handler
 */
public class WebJsViewClient extends WebViewClient {

    static final String BRIDGE_JS = "javascript:(function(){"
            + "if(window.WebViewJavascriptBridge){return;}"
            + "var handlers={},callbacks={},uid=0,messageHandler;"
            + "function post(data,responseId,responseData,callbackId,handlerName){"
            + "window.web.handleMessageFromJs(data==null?'':JSON.stringify(data),responseId||'',responseData==null?'':responseData,callbackId||'',handlerName||'');}"
            + "function callHandler(name,data,cb){var id='';if(cb){id='cb_'+(++uid);callbacks[id]=cb;}post(data,'','',id,name);}"
            + "window.WebViewJavascriptBridge={"
            + "init:function(h){messageHandler=h;},"
            + "send:function(data,cb){callHandler('',data,cb);},"
            + "callHandler:callHandler,"
            + "registerHandler:function(name,h){handlers[name]=h;},"
            + "_handleMessageFromJava:function(m){"
            + "if(m.responseId){var cb=callbacks[m.responseId];delete callbacks[m.responseId];if(cb){cb(m.responseData);}return;}"
            + "var reply=m.callbackId?function(d){post(null,m.callbackId,d==null?'':String(d),'','');}:function(){};"
            + "var h=m.handlerName?handlers[m.handlerName]:messageHandler;if(h){h(m.data,reply);}}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');document.dispatchEvent(e);"
            + "})();";

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        view.loadUrl(BRIDGE_JS);
    }
}
