/*
 * Handles the JS bridge call named "changePwd". When the calling page's current URL contains
 * "change_pwd_h5", it dispatches the internal home link with a ClearUserInfoEvent that carries the
 * localized out-of-date password message. The web view host is closed in every case.
 */
package com.jalvotra.financessdk.app.middleware;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.bridge.JsCallHandler;
import com.android.wacai.webview.bridge.JsResponseCallback;
import com.android.wacai.webview.middleware.BridgeMiddleWare;
import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.event.ClearUserInfoEvent;
import com.lanrovan.lib.link.UrlDistributorHelper;

import org.json.JSONObject;

/**
 * 在线修改交易密码设置
 */
public class FinanceChangePwdBridgeMiddleWare extends BridgeMiddleWare {
    @Override
    public JsCallHandler getJsCallHandler() {
        return new JsCallHandler() {
            @Override
            public void handle(WacWebViewContext ctx, JSONObject jsonObject, JsResponseCallback jsResponseCallback) {
                String url = ctx.getWebView().getCurrentUrl();
                // A null URL skips the dispatch but still reaches the close below, so the page is
                // closed even when no event is sent.
                if (url != null && url.contains("change_pwd_h5")) {
                    UrlDistributorHelper.distributeWithEvent(ctx.getWebView().getContext(), "wacaifinance://home?index=3", new ClearUserInfoEvent(ctx.getWebView().getContext().getString(R.string.fin_sdk_pwd_outOfDate)));
                }
                //主动调用关闭
                ctx.getWebViewHost().close();
            }
        };
    }

    @Override
    public String getBridgeName() {
        return "changePwd";
    }


    /**
     * This method always reports false; it is not marked as an override here.
     */
    public boolean needResponse() {
        return false;
    }
}
