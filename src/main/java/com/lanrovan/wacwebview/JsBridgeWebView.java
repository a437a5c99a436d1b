package com.lanrovan.wacwebview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.lanrovan.wacwebview.jsbridge.bridge.WebViewJavascriptBridge;

/**
 * 持有页面 js 桥的 WebView
 */
public class JsBridgeWebView extends WebView {

    private WebViewJavascriptBridge jsBridge;

    public JsBridgeWebView(Context context) {
        super(context);
    }

    public JsBridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebViewJavascriptBridge getJsBridge() {
        return jsBridge;
    }

    public void setJsBridge(WebViewJavascriptBridge jsBridge) {
        this.jsBridge = jsBridge;
    }
}
