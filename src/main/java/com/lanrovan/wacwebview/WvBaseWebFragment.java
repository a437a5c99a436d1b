/*
 * A base Fragment that hosts a JsBridgeWebView. It reads the start URL from the arguments,
 * configures the view's settings, user agent, clients and JS bridge, then drives a loading
 * indicator and an error view from page callbacks. Subclasses decide which overridden URLs they
 * handle and supply the JS call handler; onWebViewReady runs once setup is done. onPageStarted
 * shows loading, while progress 100 or an error hides it. Error callbacks set loadFailed, which
 * onPageFinished reads to choose between the error state and the page, then resets. The
 * loadingDismissed flag lets a hide cancel a show that is still waiting on its delay.
 */
package com.lanrovan.wacwebview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.wacwebview.jsbridge.bean.CallbackBean;
import com.lanrovan.wacwebview.jsbridge.bridge.WebViewJavascriptBridge;
import com.lanrovan.wacwebview.jsbridge.client.WebJsViewClient;
import com.lanrovan.wacwebview.jsbridge.handler.BaseJsCallHandler;
import com.lanrovan.wacwebview.util.NetUtil;
import com.lanrovan.wacwebview.widget.WvLoadingDialog;
import com.lanrovan.wacwebview.widget.WvLoadingProgressBar;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import javax.net.ssl.SSLException;

public abstract class WvBaseWebFragment extends Fragment implements DownloadListener {

    protected JsBridgeWebView webView;
    /**
     * 页面加载的URL
     */
    protected String pageUrl;
    /**
     * 加载当前页面的URL
     */
    protected String currentUrl;
    /**
     * 上一次重写的URL
     */
    protected String lastOverrideUrl;
    protected View errorView;
    protected boolean loadFailed;

    protected WebViewJavascriptBridge jsBridge;


    /**
     * The map is held weakly, so it can be collected while unused. getCommonHeaders then rebuilds
     * it from SDKManager.
     */
    private WeakReference<HashMap<String, String>> cachedHeaders;
    /**
     * Each show sets this to false and each hide sets it to true. The delayed runnable checks it,
     * so a hide before the delay ends stops the layout from appearing.
     */
    private boolean loadingDismissed = false;
    private static final String tag = "WvBaseWebFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When the URL is missing or blank, the activity is finished and a null view is returned,
        // so none of the views or the WebView get set up.
        View v = null;
        String fromUrl = getArguments().getString("from_url");
        fromUrl = fromUrl == null ? "" : fromUrl.trim();

        if (TextUtils.isEmpty(fromUrl)) {
            closeActivityIfNeeded();
        } else {
            currentUrl = fromUrl;
            // A WebView left from an earlier view creation is destroyed before the new layout
            // replaces it.
            if (webView != null) {
                webView.destroy();
                webView = null;
            }
            // initLoadingLayout and bindViews must run before initWebView, because the WebView and
            // loadingLayout fields they set are used by the clients installed there.
            v = inflater.inflate(getLayoutId(), null);
            initLoadingLayout(v);
            progressBar = new WvLoadingProgressBar(getActivity(), v.findViewById(R.id.wv_loading_progress_bar));
            bindViews(v);
            initWebView();
        }
        return v;
    }

    protected int getLayoutId() {
        return R.layout.wv_webview_content;
    }

    protected void bindViews(View v) {
        webView = (JsBridgeWebView) v.findViewById(R.id.wv_webView);
        errorView = v.findViewById(R.id.wv_load_error);
        if (errorView != null) {
            errorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (webView != null) {
                        webView.reload();
                    }
                }
            });
        }
    }

    protected void initWebView() {
        if (webView != null) {
            // When offline, the view starts hidden. onPageFinished shows it again only after a
            // load that did not fail.
            if (!NetUtil.isNetworkAvailable()) {
                webView.setVisibility(View.GONE);
            }
            fixLayerTypeForXiaomi();
            WebSettings nSettings = webView.getSettings();
            nSettings.setDomStorageEnabled(true);
            nSettings.setJavaScriptEnabled(true);
            nSettings.setBuiltInZoomControls(true);
            nSettings.setSupportZoom(true);
            nSettings.setUseWideViewPort(true);
            // The suffix is appended to whatever user agent is current. Running this on the same
            // WebView a second time would add it twice.
            nSettings.setUserAgentString(nSettings.getUserAgentString() + buildUserAgentSuffix());
            // The method these three calls use exists only from API 11 on, hence the version
            // check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                webView.removeJavascriptInterface("accessibility");
                webView.removeJavascriptInterface("accessibilityTraversal");
                webView.removeJavascriptInterface("searchBoxJavaBridge_");
            }
            webView.setDownloadListener(this);
            webView.setWebViewClient(new WacWebViewClient());
            // The name "web" matches the window.web object called by the script that
            // onPageFinished injects.
            webView.setWebChromeClient(new MyWebChromeClient(getActivity(), "web", JavaScriptInterfaceForSafeJsWebView.class) {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    // Loading is hidden at full progress, which can come before onPageFinished.
                    if (view != null && newProgress >= 100) {
                        hideLoading();
                    }
                }
            });
            // The bridge is created after the clients are installed and then handed to the view,
            // so the JS callback path can find it through getJsBridge().
            jsBridge = new WebViewJavascriptBridge(getActivity(), webView, createJsCallHandler(webView));
            webView.setJsBridge(jsBridge);
            onWebViewReady(webView);
        }
    }

    protected void onWebViewReady(WebView webView) {
    }

    private boolean shouldShowLoading() {
        // When the argument is absent, the loading indicator is shown.
        return getArguments().getBoolean("is_show_loading", true);
    }

    /**
     * The same map instance is returned while it is still reachable, so a caller that changes it
     * changes the headers of later loads too. The values come from SDKManager when the map is
     * built and are not refreshed after that.
     */
    protected HashMap<String, String> getCommonHeaders() {
        HashMap<String, String> headers;
        if (cachedHeaders != null && cachedHeaders.get() != null) {
            headers = cachedHeaders.get();
        } else {
            headers = new HashMap<String, String>(8);
            headers.put("X-APPVER", SDKManager.getInstance().getAppVersion());
            headers.put("X-PLATFORM", String.valueOf(SDKManager.getInstance().getPlatform()));
            headers.put("X-MC", SDKManager.getInstance().getMarketCode());
            headers.put("X-DEVICEID", SDKManager.getInstance().getDeviceId());
            cachedHeaders = new WeakReference<HashMap<String, String>>(headers);
        }
        return headers;
    }

    private String buildUserAgentSuffix() {
        StringBuilder ua = new StringBuilder(32);
        ua.append(" appco/").append(SDKManager.getInstance().getAppVersion());
        ua.append(" platform/").append(SDKManager.getInstance().getPlatform());
        // Any connection that is not Wi-Fi is reported as "3g". The value is taken once, when the
        // WebView is set up.
        ua.append(" net/").append(NetUtil.isWifi() ? "wifi" : "3g");
        ua.append(" mc/").append(SDKManager.getInstance().getMarketCode());
        return ua.toString();
    }

    /**
     * 小米机型使用软件渲染
     */
    protected void fixLayerTypeForXiaomi() {
        if (webView == null)
            return;
        // The brand match ignores case. Software layers need API 11 or later.
        if ("Xiaomi".equalsIgnoreCase(Build.BRAND) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    public void onDestroy() {
        // A pending delayed show is removed so it cannot touch the layout after the fragment is
        // gone.
        if (handler != null && showLoadingRunnable != null) {
            handler.removeCallbacks(showLoadingRunnable);
        }
        if (webView != null) {
            webView.setVisibility(View.GONE);
            webView.removeAllViews();
            // With false, clearCache clears only the in-memory cache and leaves disk files. The
            // view is hidden and emptied before destroy.
            webView.clearCache(false);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    /**
     * Returns true when the press was used either to go back in history or to close a visible
     * loading layout.
     */
    public boolean handleBackPress() {
        boolean handled = true;
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else if (loadingLayout.getVisibility() == View.VISIBLE) {
            loadingLayout.setVisibility(View.GONE);
        } else {
            handled = false;
        }
        return handled;
    }

    protected class WacWebViewClient extends WebJsViewClient {

        /**
         * Marks whether onPageFinished has a matching onPageStarted. A finish without a start only
         * updates the title when the error view is visible.
         */
        private boolean pageStarted;

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The URL is recorded before interception is tried, even if that attempt later throws.
            lastOverrideUrl = url;
            boolean ret = false;
            try {
                // The subclass sees the trimmed URL. When it declines, the untrimmed URL is loaded
                // again with the common headers. Returning true stops the WebView's own
                // navigation, and only an exception returns false and lets the WebView load it.
                if (!shouldInterceptUrl(view, url.trim())) {
                    view.loadUrl(url, getCommonHeaders());
                }
                ret = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return ret;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // This is the last started URL, used as the message of the SSL exception report.
            pageUrl = url;
            showLoading();
            pageStarted = true;
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            if (!pageStarted) {
                if (isErrorShown()) {
                    setTitleSafely(getString(R.string.wv_txtNetworkError));
                }
            } else {
                super.onPageFinished(view, url);
                if (view != null) {
                    setTitleSafely(view.getTitle());
                    view.loadUrl("javascript:document.getElementById('closeHome').setAttribute(\"href\",\"appco://close\");");
                    view.loadUrl("javascript:window.web.close(document.getElementById('closeHome').tagName);");
                }
                // loadFailed was set by an error callback during this load. Otherwise the error
                // view is hidden and the view is made visible, since it may have been hidden while
                // offline.
                if (loadFailed) {
                    setTitleSafely(getString(R.string.wv_txtNetworkError));
                } else {
                    hideErrorView();
                    if (view != null) {
                        view.setVisibility(View.VISIBLE);
                    }
                }
                // Both flags are reset so the next load starts clean.
                pageStarted = false;
                loadFailed = false;
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                       SslError error) {
            super.onReceivedSslError(view, handler, error);
            // The failure is reported as an SSLException whose message is the last started page
            // URL, then handled the same way as onReceivedError.
            SDKManager.getInstance().getExceptionPrinter().printException(new SSLException(pageUrl));
            hideLoading();
            loadFailed = true;
            showErrorView();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            Log.d(tag, "onReceivedError errorCode = " + errorCode
                    + ", description = " + description
                    + ", failingUrl = " + failingUrl);
            hideLoading();
            loadFailed = true;
            showErrorView();
        }
    }

    /**
     * 是否拦截处理URL重写
     *
     * @param view
     * @param url
     * @return true if this method has been handled
     */
    protected abstract boolean shouldInterceptUrl(WebView view, String url);

    /**
     * Called once, in initWebView, with the fragment's WebView.
     */
    protected abstract BaseJsCallHandler createJsCallHandler(WebView webView);

    public WebView getWebView() {
        return webView;
    }

    /**
     * Unlike the override path, this load sends no common headers.
     */
    protected void loadUrl(String url) {
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    protected void closeActivityIfNeeded() {
        if (isActivityAlive()) {
            getActivity().finish();
        }
    }


    private RelativeLayout loadingLayout;
    private void initLoadingLayout(View rootView) {
        loadingLayout = (RelativeLayout) rootView.findViewById(R.id.wv_load_dialog_not_full);
        loadingLayout.setVisibility(View.GONE);
    }

    private WvLoadingProgressBar progressBar;
    private WvLoadingDialog loadingDialog;
    private Handler handler;
    private Runnable showLoadingRunnable;

    /**
     * Any value other than 1, 2 or 3 leaves both show and hide doing nothing. The value is read at
     * each call, so changing it while something is showing can leave that indicator on screen.
     */
    protected int loadingStyle = 3;// 加载动画样式：1对话框，2进度条，3延迟显示的加载布局

    protected void showLoading() {
        showLoadingMessage("");
    }

    protected void showLoadingResId(int resId) {
        showLoadingMessage(getString(resId));
    }

    protected void showLoadingMessage(String message) {
        // The flag is cleared before the alive check, so a show that returns early still cancels
        // an earlier hide for any delayed runnable already posted.
        loadingDismissed = false;
        if (!isActivityAlive()) {
            return;
        }
        if (shouldShowLoading()) {
            if (loadingStyle == 1) {
                if (loadingDialog == null) {
                    loadingDialog = new WvLoadingDialog(getActivity());
                    loadingDialog.setCancelable(false);
                }
                if (!TextUtils.isEmpty(message)) {
                    loadingDialog.setMessage(message);
                }
                if (!loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
            } else if (loadingStyle == 2) {
                progressBar.show();
            } else if (loadingStyle == 3) {
                // The handler and runnable are created once and reused. Each call posts another
                // delayed run. Example: show at 0 ms, hide at 400 ms, show again at 500 ms. The
                // run posted at 0 fires at 700 ms, sees the flag false and shows the layout.
                if (handler == null || showLoadingRunnable == null) {
                    handler = new Handler();
                    showLoadingRunnable = new Runnable() {
                        @Override
                        public void run() {
                            if (!loadingDismissed) {
                                loadingLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    };
                }
                handler.postDelayed(showLoadingRunnable, 700);
            }
        }
    }

    /**
     * 隐藏加载中
     */
    protected void hideLoading() {
        // The flag is set before the alive check, so pending delayed shows are suppressed even
        // while the activity is finishing. Style 3 does not remove posted callbacks and relies on
        // this flag alone.
        loadingDismissed = true;
        if (!isActivityAlive()) {
            return;
        }
        if (loadingStyle == 1) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                // The dialog is dropped after dismissal, so the next show creates a new one.
                loadingDialog = null;
            }
        } else if (loadingStyle == 2) {
            progressBar.hide();
        } else if (loadingStyle == 3) {
            loadingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 设置加载动画
     *
     * @param style 1对话框，2进度条，3默认
     */
    public void setLoadingStyle(int style) {
        loadingStyle = style;
    }

    /**
     * 设置activity的title,在确保activity相关对象非空的情况下。
     *
     * @param title
     */
    private void setTitleSafely(String title) {
        if (!TextUtils.isEmpty(title) && isActivityAlive()) {
            getActivity().setTitle(title);
        }
    }

    protected boolean isActivityAlive() {
        Activity activity = getActivity();
        // A detached fragment (null activity) or a finishing activity counts as not alive.
        return !(activity == null || activity.isFinishing());
    }

    @Override
    public void startActivity(Intent intent) {
        // Every startActivity from this fragment goes through startActivityForResult with request
        // code 10000, including the download intent. Results come back to onActivityResult.
        startActivityForResult(intent, 10000);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

// ---------------------------------------------------------
// ----------------------额外功能--------------------------
// ---------------------------------------------------------

    protected void loadUpdatePage() {
        if (webView != null) {
            // The page is loaded without the common headers.
            webView.loadUrl("http://common.appco.example/update.htm");
        }
    }

// ---------------------------------------------------------
// ----------------------DownloadListener------------------
// ---------------------------------------------------------

    @Override
    public void onDownloadStart(String url, String userAgent,
                                String contentDisposition, String mimetype,
                                long contentLength) {
        // A download is handed to whichever app handles ACTION_VIEW for the URL. Any failure, such
        // as no activity to handle it, is ignored.
        try {
            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                    .parse(url));
            startActivity(intent);
        } catch (Exception e) {
        }
    }

// ---------------------------------------------------------
// ----------------------加载错误相关----------------------
// ---------------------------------------------------------

    protected boolean isErrorShown() {
        return errorView != null && errorView.getVisibility() == View.VISIBLE;
    }

    /**
     * 显示错误页面.
     */
    protected void showErrorView() {
        // Only a GONE view is switched on, so an INVISIBLE one stays as it is.
        if (errorView != null && errorView.getVisibility() == View.GONE) {
            errorView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏错误页面.
     */
    protected void hideErrorView() {
        if (errorView != null && errorView.getVisibility() == View.VISIBLE) {
            errorView.setVisibility(View.GONE);
        }
    }


// ---------------------------------------------------------
// ------------------Js 原生方法调用相关--------------------
// ---------------------------------------------------------

    public static class JavaScriptInterfaceForSafeJsWebView {
        public static final String DATA_JS_CALL = "data_js_call";

        /**
         * Js调用：设置返回时是否关闭Webview容器
         *
         * @param webView
         * @param closeHome 标签名，为a时传入true
         */
        public static void close(WebView webView, String closeHome) {
            // Back-finish is set to true only when the tag name is "a", ignoring case; any other
            // tag or null sets it to false. Contexts of other types are ignored.
            if (webView.getContext() instanceof WvWebViewActivity) {
                ((WvWebViewActivity) webView.getContext()).setBackFinish("a".equalsIgnoreCase(closeHome));
            }
        }

        /*
         *  JS回调方法
         */
        public static void handleMessageFromJs(WebView view, String data, String responseId, String responseData,
                                               String callbackId, String handlerName) {

            // The raw arguments are wrapped into a CallbackBean for the bridge. Nothing happens
            // for a plain WebView or one without a bridge.
            if (view instanceof JsBridgeWebView && ((JsBridgeWebView) view).getJsBridge() != null) {
                ((JsBridgeWebView) view).getJsBridge().handleCallback(new CallbackBean(data, responseId, responseData, callbackId, handlerName));
            }
        }
    }


}
