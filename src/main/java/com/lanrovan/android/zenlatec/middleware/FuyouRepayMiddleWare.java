/*
 * WebView middleware that runs after a page finishes loading. On repayment result pages it
 * rewrites the close link and the first "knowned" link to the app's poptoroot scheme URL. It then
 * always hands control to the next middleware.
 */
package com.lanrovan.android.zenlatec.middleware;

import android.webkit.ValueCallback;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.exception.WebError;
import com.android.wacai.webview.middleware.IOnWebViewPageFinish;
import com.android.wacai.webview.middleware.LifeCycleMiddleWareEx;
import com.android.wacai.webview.middleware.Next;
import com.android.wacai.webview.middleware.Stop;

/**
 * Desc: 动态修改跳转页为 账户界面
 */
public class FuyouRepayMiddleWare extends LifeCycleMiddleWareEx implements
        IOnWebViewPageFinish{

    @Override
    public void onPageFinished(WacWebViewContext ctx, WebError error, Stop stop, final Next next) {

        final String url=ctx.getWebView().getCurrentUrl();
        // With no URL there is nothing to match, so the chain simply continues.
        if (url==null){
            next.next();
            return;
        }

        // Either path fragment marks a result page; the script runs with no callback, and the
        // chain goes on without waiting for it.
        if (url.contains("/basic-biz/repayment/succ.htm") ||url.contains("repaymentnode/result")){
            ctx.getWebView().evaluateJavascript(
                    "javascript:document.getElementById('closeXXHome').href='wacaicreditcardmanager://poptoroot';var knowed=document.getElementsByClassName('knowned');if(knowed && knowed.length>0){knowed[0].href='wacaicreditcardmanager://poptoroot'}", (ValueCallback) null);
        }

        next.next();
    }

}
