/*
 * A WebView middleware that injects the adapter script from JsInject after each page finishes, but
 * only when the page's original URL matches a host in the JS-injection allow list. Control is then
 * handed on with next.next() whether or not injection happened. Creation only forwards to the next
 * middleware. The allow list is rebuilt from WebViewWhiteListManager on every check, so changes to
 * the stored list take effect on the next finished page.
 */
package com.lanrovan.android.providentfundandroidapp.middlewares;

import com.android.wacai.webview.IWacWebView;
import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.exception.WebError;
import com.android.wacai.webview.middleware.IOnWebViewCreate;
import com.android.wacai.webview.middleware.IOnWebViewPageFinish;
import com.android.wacai.webview.middleware.Next;
import com.android.wacai.webview.middleware.Stop;
import com.lanrovan.android.providentfundandroidapp.constant.JsInject;
import com.lanrovan.android.providentfundandroidapp.util.HostMatchUtil;
import com.lanrovan.dijin.base.util.JavaScriptInjectUtil;

import java.util.List;

/**
 * 功能描述：给webView注入js的中间件
 **/
public class JavaScriptInjectMiddleWare implements IOnWebViewCreate , IOnWebViewPageFinish{

    public static final String className = JavaScriptInjectMiddleWare.class.getName();

    @Override
    public void onWebViewCreate(WacWebViewContext ws, Stop stop, Next next) {
        next.next();
    }


    @Override
    public void onPageFinished(WacWebViewContext ctx , WebError error , Stop stop , Next next) {
        IWacWebView webview = ctx.getWebView();
        // This runs even when error is non-null, because the error argument is never examined.
        if(shouldInjectJs(webview,next)) {
            JavaScriptInjectUtil.inject(webview, JsInject.buildAdapterScript());
        }
        next.next();
    }

    //判断当前页面是否在js注入白名单内
    private boolean shouldInjectJs(IWacWebView webView , Next next) {
        // Matching uses the original URL rather than any URL reached later through redirects.
        String url = webView.getOriginalUrl();

        List<String> urlList = WebViewWhiteListManager.getJsInsertWhiteList();
        if (HostMatchUtil.matchesAnyHost(url, urlList)) {
            return true ;
        }
        return false ;
    }

}
