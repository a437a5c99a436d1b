/*
 * Controls a web view whose pages load through a proxy page: the first finish of the proxy page
 * waits for a JavaScript callback, then loads the initial URL and flags history for clearing,
 * while later finishes record the current URL. The nested classes each hold a controller and act
 * on its package-private fields: one maps a trigger to the web-view-create observable, one answers
 * that event by loading the proxy page unless a load is pending, and one clears that flag and
 * loads or closes.
 */
package com.teldatro.wax.webview;

import android.text.TextUtils;
import android.webkit.WebView;

import com.android.wacai.webview.IWacWebView;
import com.android.wacai.webview.IWebViewController;
import com.android.wacai.webview.LifeCycleDispatcher;
import com.android.wacai.webview.PendingTaskManager;
import com.android.wacai.webview.ProxyPage;
import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.WebViewHost;
import com.android.wacai.webview.app.nav.INavBarBatchApplyable;
import com.android.wacai.webview.bridge.IJsBridge;
import com.android.wacai.webview.helper.SimpleSubscriber;
import com.android.wacai.webview.jsbridge.JsBridge;
import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.common.sdk.SDKManager;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;
import rx.internal.util.SubscriptionList;

public class FundWebController implements IWebViewController{

    /**
     * Package-private so the nested static classes can reach them through their controller field.
     */
    WacWebViewContext webViewContext;
    IWacWebView webView;
    WebViewHost webViewHost;
    private Map<String, String> headers = new HashMap<>();
    private String initialUrl;
    private String currentUrl;
    /**
     * Lets only the first finish of a proxy page start the callback wait; later proxy finishes
     * take the else branch.
     */
    private boolean finishHandled;
    /**
     * Set just before the initial URL loads and cleared by the next non-proxy finish, which is
     * when history may be cleared.
     */
    private boolean clearHistoryPending;
    /**
     * While true, the web-view-create subscriber skips loading the proxy page; PendingLoadTask
     * clears it.
     */
    boolean pendingLoad;
    private SubscriptionList subscriptions = new SubscriptionList();
    private JsBridge jsBridge;

    private PendingTaskManager pendingTaskManager;

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        // javascript: URLs run in the current page and skip the lifecycle dispatcher.
        if (isJavascriptUrl(url)) {
            webView.evaluateJavascript(url, null);
        } else {
            if (Log.debugEnabled) {
                Log.trace("Controller", "loadUrl:" + url);
            }
            // A true result means the dispatcher took the load, so the web view is not asked to
            // load the URL.
            boolean synchronous = LifeCycleDispatcher.dispatchUrlLoad(webViewContext, url);
            if (!synchronous) {
                webView.loadUrl(url, additionalHttpHeaders);
            }
        }
    }

    private boolean isJavascriptUrl(String url) {
        return url != null && url.startsWith("javascript:");
    }

    @Override
    public PendingTaskManager getPendingTaskManager() {
        return pendingTaskManager;
    }

    @Override
    public void addHeaders(Map<String, String> headers) {
        this.headers.putAll(headers);
    }

    @Override
    public String getInitialUrl() {
        return initialUrl;
    }

    @Override
    public boolean onPageFinished(IWacWebView view, String url) {
        // Stays true only on the branch that handles a proxy page's first finish.
        boolean requireSuppressError = true;
        if(ProxyPage.isProxyPage(url) && !finishHandled){
            finishHandled = true;
            // the proxy page has finished: wait for the js callback, then load the initial url
            view.getWebViewContext().getJsCallbackWaiter().waitFor(view.getWebViewContext()).subscribe(new SimpleSubscriber(){
                @Override
                public void onNext(Object o) {
                    handleResult((Boolean) o);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    Log.d("onPageFinish", "wait for js callback timeout");
                    handleResult(false);
                }

                // Reached from both onNext and onError, so a callback timeout proceeds as a false
                // result; on false, progress 0 then 100 is dispatched before the initial URL loads
                // with no extra headers.
                public void handleResult(Boolean o) {
                    super.onNext(o);
                    if (!o) {
                        LifeCycleDispatcher.dispatchProgressChanged(FundWebController.this.getWebViewContext(), 0);
                        LifeCycleDispatcher.dispatchProgressChanged(FundWebController.this.getWebViewContext(), 100);
                    }
                    clearHistoryPending = true;
                    FundWebController.this.loadUrl(FundWebController.this.getInitialUrl(), null);
                }
            });
        }else {
            if (clearHistoryPending) {
                clearHistoryPending = false;
                // A platform WebView clears history only while its back-forward list holds at most
                // two entries, so with three it stays; other web views always clear.
                if (webView instanceof WebView) {
                    if (((WebView) webView).copyBackForwardList().getSize() <= 2) {
                        view.clearHistory();
                    }
                } else {
                    view.clearHistory();
                }
            }
            // Empty URLs and data:text/html pages leave currentUrl at the last other URL.
            if (!TextUtils.isEmpty(url) && !url.startsWith("data:text/html")) {
                currentUrl = url;
            }
            requireSuppressError = false;
        }
        return requireSuppressError;
    }

    @Override
    public String getCurrentUrl() {
        return currentUrl;
    }

    @Override
    public WebViewHost getWebViewHost() {
        return webViewHost;
    }

    @Override
    public WacWebViewContext getWebViewContext() {
        return webViewContext;
    }

    @Override
    public IJsBridge getJsBridge() {
        return jsBridge;
    }

    @Override
    public void release() {
        subscriptions.unsubscribe();
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    /**
     * Its controller field must be set before events arrive; errors are only logged.
     */
    static class WebViewCreateSubscriber extends SimpleSubscriber {
        @Override
        public void onError(Throwable e) {
            Log.error("Controller", "onWebViewCreate error", e);
        }

        @Override
        public void onNext(Object o) {
            if (controller.webViewHost.getNavBar() instanceof INavBarBatchApplyable) {
                ((INavBarBatchApplyable)controller.webViewHost.getNavBar()).applyBatch();
            }
            if (!controller.pendingLoad) {
                ProxyPage.load(controller.webView);
            }
        }
        FundWebController controller;
    }

    /**
     * Ignores its argument and returns the dispatcher's web-view-create observable for the
     * controller's context.
     */
    static class WebViewCreateFunc implements Func1 {
        @Override
        public Object call(Object param) {
            return getLifeCycleObservable(param);
        }

        public Observable getLifeCycleObservable(Object param) {
            return LifeCycleDispatcher.dispatchWebViewCreate(controller.webViewContext);
        }
        FundWebController controller;
    }

    /**
     * Clears pendingLoad first, then loads the proxy page only if the SDK extractor is ready,
     * otherwise closes the host.
     */
    static class PendingLoadTask implements PendingTaskManager.PendingTask {
        @Override
        public void run() {
            controller.pendingLoad = false;
            if (SDKManager.getInstance().getExtractor().isReady()) {
                ProxyPage.load(controller.webView);
            } else {
                controller.webViewHost.close();
            }
        }
        FundWebController controller;
    }
}
