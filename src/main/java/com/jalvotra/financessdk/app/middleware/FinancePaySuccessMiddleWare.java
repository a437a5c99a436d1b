/*
 * Tracks every created web view in creation order with weak references, and removes entries on
 * destroy. When a page whose URL contains "/finance/h5/pay-ret.action" finishes, the web view
 * created just before the current one is told to go back. The current host then gets a back
 * handler that closes it.
 */
package com.jalvotra.financessdk.app.middleware;

import android.webkit.WebView;

import com.android.wacai.webview.IWacWebView;
import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.exception.WebError;
import com.android.wacai.webview.middleware.IOnWebViewCreate;
import com.android.wacai.webview.middleware.IOnWebViewDestroy;
import com.android.wacai.webview.middleware.IOnWebViewPageFinish;
import com.android.wacai.webview.middleware.Next;
import com.android.wacai.webview.middleware.Stop;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.functions.Func0;

public class FinancePaySuccessMiddleWare implements IOnWebViewCreate, IOnWebViewDestroy, IOnWebViewPageFinish {
    /**
     * Insertion order is what makes index - 1 mean "the previously created web view". Weak
     * references keep this list from holding destroyed views alive.
     */
    private List<WeakReference<IWacWebView>> webViewRefs = new ArrayList<>();


    @Override
    public void onWebViewCreate(WacWebViewContext wacWebViewContext, Stop stop, Next next) {
        WeakReference<IWacWebView> webView = new WeakReference<>(wacWebViewContext.getWebView());
        webViewRefs.add(webView);
        next.next();
    }

    @Override
    public void onWebViewDestroy(WacWebViewContext wacWebViewContext, Stop stop) {
        // Also prunes any entry whose view has already been collected, not just the one being
        // destroyed.
        Iterator<WeakReference<IWacWebView>> iterator = webViewRefs.iterator();
        while (iterator.hasNext()) {
            WeakReference<IWacWebView> next = iterator.next();
            if (next.get() == null || next.get() == wacWebViewContext.getWebView())
                iterator.remove();
        }
    }

    @Override
    public void onPageFinished(final WacWebViewContext ctx, WebError webError, Stop stop, Next next) {
        final String currentUrl = ctx.getWebView().getCurrentUrl();
        if (currentUrl != null && currentUrl.contains("/finance/h5/pay-ret.action")) {
            // Example: with refs [A, B, C] and ctx on C at i = 2, index becomes 1 and B goes back.
            // If ctx is first or absent, index stays -1 and nothing happens. The last match wins.
            int index = -1;
            for (int i = 0; i < webViewRefs.size(); i++) {
                if (webViewRefs.get(i).get() == ctx.getWebView()) {
                    index = i - 1;
                }
            }
            // The reference is re-checked for null because the view may have been collected after
            // it was added.
            if (index >= 0 && index < webViewRefs.size() && webViewRefs.get(index).get() != null) {
                ((WebView) webViewRefs.get(index).get().getView()).goBack();
            }
        }
        if (currentUrl != null && currentUrl.contains("/finance/h5/pay-ret.action")) {
            // Replaces back navigation on the result page so Back closes the host instead of
            // returning to the payment page.
            ctx.getWebViewHost().setBackHandler(new Func0() {
                @Override
                public Object call() {
                    return closePayResult();
                }

                public Boolean closePayResult() {
                    ctx.getWebViewHost().close();
                    return true;
                }
            });
        }
        next.next();
    }
}
