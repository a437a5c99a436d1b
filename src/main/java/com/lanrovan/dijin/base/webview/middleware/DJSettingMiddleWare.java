/*
 * At web view creation, enables the web view's setting wrapper with setEnabled(true), then passes
 * control to the next middleware.
 */
package com.lanrovan.dijin.base.webview.middleware;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.middleware.IOnWebViewCreate;
import com.android.wacai.webview.middleware.Next;
import com.android.wacai.webview.middleware.Stop;

public class DJSettingMiddleWare implements IOnWebViewCreate{
    @Override
    public void onWebViewCreate(WacWebViewContext ctx, Stop stop, Next next) {
        ctx.getWebView().getSetting().setEnabled(true);
        next.next();
    }
}
