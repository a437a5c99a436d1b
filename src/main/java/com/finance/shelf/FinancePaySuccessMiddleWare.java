/*
 * Web view middleware that reacts when a payment-result page finishes loading. It keeps weak
 * references to web views in creation order, adding one on create and pruning on destroy. When a
 * page whose URL contains the pay-ret path finishes, it sends the web view created just before the
 * current one back one page. It also makes a back press on the current host close that host. All
 * three hooks share the webViews list, so finding the right predecessor depends on create and
 * destroy arriving for each web view.
 */
package com.finance.shelf;

import com.android.wacai.webview.IWacWebView;
import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.exception.WebError;
import com.android.wacai.webview.middleware.IOnWebViewCreate;
import com.android.wacai.webview.middleware.IOnWebViewDestroy;
import com.android.wacai.webview.middleware.IOnWebViewPageFinish;
import com.android.wacai.webview.middleware.Next;
import com.android.wacai.webview.middleware.Stop;

import android.webkit.WebView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.functions.Func0;

public class FinancePaySuccessMiddleWare implements IOnWebViewCreate, IOnWebViewDestroy, IOnWebViewPageFinish {

    /**
     * The references are weak so the list does not keep views alive. Creation order is what
     * onPageFinished uses to find the predecessor.
     */
    private List<WeakReference<IWacWebView>> webViews = new ArrayList<>();

    @Override
    public void onWebViewCreate(WacWebViewContext wacWebViewContext, Stop stop, Next next) {
        WeakReference<IWacWebView> webView = new WeakReference<>(wacWebViewContext.getWebView());
        webViews.add(webView);
        next.next();
    }

    @Override
    public void onWebViewDestroy(WacWebViewContext wacWebViewContext, Stop stop) {
        Iterator<WeakReference<IWacWebView>> iterator = webViews.iterator();
        while (iterator.hasNext()) {
            WeakReference<IWacWebView> item = iterator.next();
            // Also removes entries whose view has already been collected.
            if (item.get() == null || item.get() == wacWebViewContext.getWebView()) {
                iterator.remove();
            }
        }
    }


    @Override
    public void onPageFinished(final WacWebViewContext ctx, WebError webError, Stop stop, Next next) {
        String url = ctx.getWebView().getCurrentUrl();
        if (url != null && url.contains("/finance/h5/pay-ret.action")) {

            // the web view opened just before this one goes back
            int index = -1;
            // The last matching entry wins, and index becomes i - 1. For example, with views [A,
            // B, C], C finishing on pay-ret gives index 1, so B goes back. A view at position 0
            // gives -1, and nothing goes back.
            for (int i = 0; i < webViews.size(); i++) {
                if (webViews.get(i).get() == ctx.getWebView()) {
                    index = i - 1;
                }
            }
            if (index >= 0 && index < webViews.size()) {
                // If the predecessor has been collected but not yet pruned, no view goes back.
                if (webViews.get(index).get() != null) {
                    ((WebView) webViews.get(index).get().getView()).goBack();
                }
            }
        }

        if (url != null && url.contains("/finance/h5/pay-ret.action")) {
            // A back press on this host now closes the host, and returning true marks the back
            // press as handled.
            ctx.getHost().setBackInterceptor(new Func0<Boolean>() {
                @Override
                public Boolean call() {
                    ctx.getHost().close();
                    return true;
                }
            });

        }
        // Called on every page finish, whether or not the URL matched, so later middleware still
        // runs.
        next.next();
    }
}
