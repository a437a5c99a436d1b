/*
 * Turns a URL into a web-view Intent and starts it. createIntent returns null for an empty URL or
 * one WebViewHelper does not support, and start then does nothing.
 */
package com.jalvotra.financessdk;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.wacai.webview.helper.WebViewHelper;

/**
 * 理财WebViewSDK
 * <p/>
 * 
 */
public class FinanceWebViewSDK {

    private final static String TAG = FinanceWebViewSDK.class.getSimpleName();

    public static void start(Context ctx, String urlString) {

        Intent intent = createIntent(ctx, urlString);
        if (intent != null) {
            ctx.startActivity(intent);
        }

    }

    /**
     * Also used directly by UrlDispatchEvent, which falls back to other handling when this returns
     * null.
     */
    public static Intent createIntent(Context ctx, String urlString) {

        if (TextUtils.isEmpty(urlString)) {
            return null;
        }
        if (!WebViewHelper.isSupported(urlString)) {
            return null;
        }

        return WebViewHelper.createIntent(ctx, urlString);
    }
}
