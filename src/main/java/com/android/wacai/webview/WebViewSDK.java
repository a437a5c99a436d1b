package com.android.wacai.webview;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.android.wacai.webview.helper.WebViewHelper;

import rx.functions.Action2;
import rx_activity_result.RxActivityResult;

/**
 * 打开 H5 页面的入口：页面在 WacWebViewActivity 中加载，加载经 MiddlewareManager 的中间件链
 */
public class WebViewSDK {

    public static void open(Context context, String url) {
        openUrl(context, url);
    }

    public static void openWebView(Context context, String url) {
        openUrl(context, url);
    }

    /**
     * WebView 打不开的 url（空或非 http/https/file）被忽略
     */
    public static void openUrl(Context context, String url) {
        if (WebViewHelper.isSupported(url)) {
            context.startActivity(WebViewHelper.buildIntent(context, url));
        }
    }

    public static void openWebView(Context context, String url, Action2<Integer, Bundle> callback) {
        openForResult(context, url, callback);
    }

    public static void openUrl(Context context, String url, Action2<Integer, Bundle> callback) {
        openForResult(context, url, callback);
    }

    /**
     * 页面关闭后以 (resultCode, 结果 extras) 回调；context 须是 Activity
     */
    public static void openForResult(Context context, String url, Action2<Integer, Bundle> callback) {
        if (!WebViewHelper.isSupported(url)) {
            return;
        }
        RxActivityResult.on((Activity) context)
                .startIntent(WebViewHelper.buildIntent(context, url))
                .subscribe(result -> callback.call(result.resultCode(),
                        result.data() == null ? null : result.data().getExtras()));
    }
}
