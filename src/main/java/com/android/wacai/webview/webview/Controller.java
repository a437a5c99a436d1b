/*
 * Drives one web view for its host. attach creates the context, applies settings and the JS
 * bridge, and starts login when a logged-out user opens a page that needs it. It then dispatches
 * the before-create and create events and loads the proxy page. Host callbacks go to
 * LifeCycleDispatcher and the shared PendingTaskManager, so attach must run first or context is
 * null. shouldInterceptUrl holds the first proxy page load, waits for a JS result, then reloads
 * the real URL and clears history. The flags needsLogin, waitingJsCallback and needsClearHistory
 * carry state between these calls.
 */
package com.android.wacai.webview.webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.android.wacai.webview.IWacWebView;
import com.android.wacai.webview.IWebViewController;
import com.android.wacai.webview.LifeCycleDispatcher;
import com.android.wacai.webview.PendingTaskManager;
import com.android.wacai.webview.ProxyPage;
import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.WebViewHost;
import com.android.wacai.webview.WebViewHostLifeCycle;
import com.android.wacai.webview.app.nav.INavBarBatchApplyable;
import com.android.wacai.webview.bridge.IJsBridge;
import com.android.wacai.webview.helper.SimpleSubscriber;
import com.android.wacai.webview.helper.WebViewHelper;
import com.android.wacai.webview.jsbridge.JsBridge;
import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.wacwebview.WvUrlParser;
import com.lanrovan.wacwebview.util.NetUtil;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Func1;
import rx.internal.util.SubscriptionList;

public class Controller implements IWebViewController {
    /**
     * Comes from PendingTaskManager.getInstance(), so tasks posted through getPendingTaskManager
     * are queued by lifecycle stage. They run when onResume or onDestroy executes that stage.
     */
    private PendingTaskManager pendingTasks;
    private WacWebViewContext context;
    private WebViewHost host;
    /**
     * Filled by addHeaders and returned as the live map by getHeaders; for a duplicate key the
     * last value wins.
     */
    private Map<String, String> headers = new HashMap<>();

    /**
     * Set the first time the proxy page is intercepted and never cleared, so the JS wait happens
     * at most once per Controller.
     */
    private boolean waitingJsCallback;
    private String url;
    private String currentUrl;

    /**
     * Set after the JS wait finishes, so the next non-proxy URL check clears history once.
     */
    private boolean needsClearHistory;

    private final IWacWebView webView;


    private SubscriptionList subscriptions = new SubscriptionList();

    //bridge
    private JsBridge jsBridge;

    /**
     * True while a login started by attach is pending. It blocks the initial proxy load in the
     * create chain and makes onResume schedule onLoginFinished.
     */
    private boolean needsLogin = false;

    public Controller(IWacWebView webView) {
        this.webView = webView;
        this.pendingTasks = PendingTaskManager.getInstance();
    }

    public void attach(final WebViewHost webViewHost, String neutronNameSpace, String url) {
        this.context = createContext(neutronNameSpace);

        this.webView.setController(this);
        webViewHost.getPage().setWebViewContext(context);
        this.host = webViewHost;

        // The stored url is the input with "popup=1" removed through WvUrlParser; getUrl returns
        // it, and the proxy flow reloads it.
        this.url = new WvUrlParser().removeQueryParam(url, "popup=1");

        configureSettings(webViewHost);

        this.jsBridge = new JsBridge(context);

        //如果没有登陆,跳转到登陆页面
        if (!SDKManager.getInstance().getExtractor().isLoggedIn()) {
            // Login gating applies only when logged out. A null Uri closes the host and skips the
            // lifecycle chain. A URL that WvUrlParser marks as needing login starts the login flow
            // instead of the initial load.
            Uri uri = Uri.parse(this.url);
            if (uri == null) {
                host.close();
                return ;
            }

            boolean isNeedLogin = new WvUrlParser().needLogin(uri);
            if (isNeedLogin) {
                this.needsLogin = true;
                WebViewHelper.startLogin(context);
            }
        }

        // The create event is dispatched only after before-create emits. On success the page
        // applies its batched nav bar changes, and the proxy page loads unless login is pending.
        // Errors are only logged, leaving nothing loaded.
        subscriptions.add(LifeCycleDispatcher.dispatchBeforeWebViewCreate(context)
                .flatMap(new Func1() {
                    @Override
                    public Object call(Object o) {
                        return LifeCycleDispatcher.dispatchWebViewCreate(context);
                    }
                })
                .subscribe(new SimpleSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        if (webViewHost.getPage() instanceof INavBarBatchApplyable){
                            ((INavBarBatchApplyable) webViewHost.getPage()).applyBatch();
                        }
                        if (!needsLogin) {
                            ProxyPage.load(webView);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.error("Controller", "onWebViewCreate error", e);
                    }
                }));
    }

    /**
     * Tasks queued for RESUME run before the context is marked active. With a login pending,
     * onLoginFinished is queued for RESUME rather than run now, so it runs when a later onResume
     * executes that stage.
     */
    public void onResume(WebViewHost webViewHost) {
        pendingTasks.execute(WebViewHostLifeCycle.RESUME);
        context.setActive(true);
        LifeCycleDispatcher.dispatchActive(context);

        if (needsLogin) {
            getPendingTaskManager().post(WebViewHostLifeCycle.RESUME, () -> onLoginFinished());
        }
    }

    /**
     * Clears the flag first so later resumes stop queuing it. A logged-in user gets the proxy
     * page; otherwise the host is closed.
     */
    final void onLoginFinished() {
        this.needsLogin = false;
        if (SDKManager.getInstance().getExtractor().isLoggedIn()) {
            ProxyPage.load(webView);
        } else {
            this.host.close();
        }
    }

    public void onPause(WebViewHost webViewHost) {
        context.setActive(false);
        LifeCycleDispatcher.dispatchDeActive(context);
    }

    /**
     * DESTROY tasks run while the web view still exists, and the destroyed event is dispatched
     * after it is torn down.
     */
    public void onDestroy(WebViewHost webViewHost) {
        pendingTasks.execute(WebViewHostLifeCycle.DESTROY);

        webView.destroy();
        LifeCycleDispatcher.dispatchWebViewDestroyed(context);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LifeCycleDispatcher.dispatchActivityResult(context, requestCode, resultCode, data);
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        if (isJavascriptUrl(url)) {
            this.webView.evaluateJavascript(url, null);
        } else {
            if (Log.enabled) {
                Log.debug("Controller", "loadUrl:"+ url);
            }
            boolean intercept = LifeCycleDispatcher.dispatchUrlLoad(context, url);
            if (!intercept) {
                this.webView.loadUrl(url, additionalHttpHeaders);
            }
        }
    }

    private boolean isJavascriptUrl(String url) {
        return (url != null) ? url.startsWith("javascript:") : false;
    }

    private WacWebViewContext createContext(String nameSpace){
        WacWebViewContext context = new WacWebViewContext(webView);
        context.setNameSpace(nameSpace);
        return context;
    }



    @Override
    public PendingTaskManager getPendingTaskManager() {
        return pendingTasks;
    }

    @Override
    public void addHeaders(Map<String, String> headers) {
        this.headers.putAll(headers);
    }

    @Override
    public String getUrl() {
        return url;
    }


    private void configureSettings(WebViewHost host) {
        // Web contents debugging needs API 19 (KitKat) and is turned on only when the SDK reports
        // debug mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (SDKManager.getInstance().getExtractor().isDebug()) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }

        IWacWebView.WacWebViewSetting setting = this.webView.getSetting();
        setting.setJavaScriptEnabled(true);
        setting.setDomStorageEnabled(true);
        setting.setDatabaseEnabled(true);
        setting.setAppCacheEnabled(true);
        setting.setAllowFileAccess(true);
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);
        setting.setJavaScriptCanOpenWindowsAutomatically(true);

        // A text zoom of 100 keeps page text at its own size whatever the system font scale.
        setting.setTextZoom(100);


        // Web databases are stored in the app-private "database" directory.
        setting.setDatabasePath(SDKManager.getInstance().getContext().getDir("database", Context.MODE_PRIVATE).getPath());


        // Extra tokens are appended to the default agent, e.g. " lanrovan/<version> platform/<p>
        // net/wifi mc/<code> imei/<id>".
        setting.setUserAgentString(setting.getUserAgentString() + buildUserAgent());

        setting.setAppCachePath(this.webView.getContext().getCacheDir().getAbsolutePath());
    }

    @Override
    public boolean shouldInterceptUrl(IWacWebView view, String url) {
        boolean intercept;
        if (ProxyPage.isProxyPage(url) && !waitingJsCallback) {
            waitingJsCallback = true;
            view.getWebViewContext().getProxyHandler().waitForJsCallback(view.getWebViewContext()).subscribe(new SimpleSubscriber() {
                @Override
                public void onNext(Object o) {
                    handleJsResult((Boolean) o);
                }

                // A failure such as the timeout is treated as a false result, so the page still
                // reloads.
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    Log.warn("onPageFinish", "wait for js callback timeout");
                    handleJsResult(false); //超时. 当正常处理
                }

                // A false result pushes progress from 0 to 100 so progress listeners see a
                // finished load. Both results then set needsClearHistory and reload getUrl() with
                // no extra headers.
                public void handleJsResult(Boolean value) {
                    super.onNext(value);
                    if (!value) {
                        LifeCycleDispatcher.dispatchProgressChanged(getWebViewContext(), 0);
                        LifeCycleDispatcher.dispatchProgressChanged(getWebViewContext(), 100);
                    }

                    //js调用完成, 重新加载
                    needsClearHistory = true;
                    loadUrl(getUrl(), null);
                }
            });
            intercept = true;
        } else {
            intercept = false;

            // For a real WebView, history is cleared only when the back-forward list has at most
            // two entries. For example, proxy page plus target gives 2 and is cleared, while 3
            // entries are kept. Other implementations are always cleared.
            if (needsClearHistory) {
                needsClearHistory = false;
                if (webView instanceof WebView) {
                    if (((WebView) webView).copyBackForwardList().getSize() <= 2) {
                        view.clearHistory();
                    }
                } else {
                    view.clearHistory();
                }
            }

            // currentUrl keeps the last non-empty URL not starting with data:text/html, so inline
            // HTML loads do not replace it.
            if (!TextUtils.isEmpty(url) && !url.startsWith("data:text/html")) {
                currentUrl = url;
            }

        }

        return intercept;
    }



    @Override
    public String getCurrentUrl() {
        return currentUrl;
    }

    @Override
    public WebViewHost getHost() {
        return host;
    }

    @Override
    public WacWebViewContext getWebViewContext() {
        return context;
    }


    /**
     * Each token starts with a space so it can be appended to the default agent. Any connection
     * other than Wi-Fi is reported as 3g, and the values are read once, when attach configures
     * settings.
     */
    private String buildUserAgent() {
        StringBuilder ua = new StringBuilder(32);
        ua.append(" lanrovan/").append(SDKManager.getInstance().getAppVersion());
        ua.append(" platform/").append(SDKManager.getInstance().getPlatform());
        ua.append(" net/").append(NetUtil.isWifi() ? "wifi" : "3g");
        ua.append(" mc/").append(SDKManager.getInstance().getMarketCode());
        ua.append(" imei/").append(SDKManager.getInstance().getDeviceId());
        return ua.toString();
    }

    @Override
    public IJsBridge getJsBridge() {
        return jsBridge;
    }

    @Override
    public void release() {
        // Unsubscribes only what was added to subscriptions, which in this class is the create
        // chain from attach.
        subscriptions.unsubscribe();
    }


    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }
}
