/*
 * Runs a script in the given web view by loading it as a javascript: URL.
 */
package com.lanrovan.dijin.base.util;

import com.android.wacai.webview.IWacWebView;

public class JavaScriptInjectUtil {

    public static void inject(IWacWebView webView, String jScript) {
        webView.loadUrl("javascript:" + jScript, null);
    }

}
