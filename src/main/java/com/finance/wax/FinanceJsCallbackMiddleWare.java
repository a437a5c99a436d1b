/*
 * Intercepts URLs loaded in the web view and turns three kinds into native actions: relogin
 * requests from hosts of three allowed domains, any URL flagged with token_failure=1, and callback
 * URLs on a custom scheme. Based on the action query parameter and the login state, interceptUrl
 * either opens the login bundle through loginThenCallback or calls a named JavaScript function
 * directly through callJsFunction. The JavaScript call receives a URL-encoded query string of
 * tokens and device details built by buildCommonParams. It runs only when the page's original URL
 * is on an allowed host.
 */
package com.finance.wax;

import android.net.Uri;
import android.text.TextUtils;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.middleware.SimpleUrlLoadMiddleware;
import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.neutron.router.BundleFactory;
import com.lanrovan.android.neutron.router.IBundle;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.common.utils.StrUtils;

public class FinanceJsCallbackMiddleWare extends SimpleUrlLoadMiddleware {

    /**
     * Returning true marks the URL as handled here; every other case returns false.
     */
    @Override
    public boolean interceptUrl(WacWebViewContext wacWebViewContext, String url) {

        if (TextUtils.isEmpty(url)) {
            return false;
        }

        url = url.trim();
        Uri uri = Uri.parse(url);

        // Opaque URIs such as "mailto:a@b" have no query to read, and Android's getQueryParameter
        // throws on them, so they are passed through before any parameter is read.
        if (uri.isOpaque()) {
            return false;
        }

        String host = uri.getHost();
        String scheme = uri.getScheme();
        String action = uri.getQueryParameter("action");
        // The match ignores case, so "action=ReLogin" counts; this flag later decides whether a
        // successful login reloads the page.
        boolean needRelogin = "forcelogin".equalsIgnoreCase(action) || "relogin".equalsIgnoreCase(action);

        // Matches "relogin" anywhere in the URL text, path or query, but only for the allowed
        // hosts.
        if (url.contains("relogin") && isTrustedHost(uri)) {
            //  重登录逻辑
            loginThenCallback(wacWebViewContext, uri.getQueryParameter("function"), needRelogin);
            return true;
        } else if ("1".equals(uri.getQueryParameter("token_failure"))) {
            loginThenCallback(wacWebViewContext, uri.getQueryParameter("function"), needRelogin);
            return true;
        } else if (isCallbackUrl(scheme, host)) {
            String function = uri.getQueryParameter("function");
            // && binds tighter than ||, so this reads (action is needlogin and the user is logged
            // out) or needRelogin; e.g. action=needlogin while logged in skips the login and calls
            // the function at once.
            if (!TextUtils.isEmpty(action) &&
                    "needlogin".equalsIgnoreCase(action) &&
                    !SDKManager.getInstance().getExtractor().isLoggedIn() ||
                    needRelogin) {
                loginThenCallback(wacWebViewContext, function, needRelogin);
            } else {
                callJsFunction(wacWebViewContext, function);
            }
            return true;
        }

        return false;
    }

    /**
     * Opens the login bundle on the hosting activity, and only a result that isLoginSuccess
     * accepts leads on. After success the function, if named, is called, and unless this was a
     * forced relogin the page reloads its original URL so it picks up the new session. Login
     * errors are ignored.
     */
    private void loginThenCallback(final WacWebViewContext wacWebViewContext, final String function, final boolean needRelogin) {
        IBundle bundle = BundleFactory.getInstance().generateBundle("nt://sdk-user/login");
        bundle.setActivity(wacWebViewContext.getWebViewHost().getActivity());
        bundle.setCallBack(new INeutronCallBack() {
            @Override
            public void onDone(Object o) {
                if (UCenterHelper.isLoginSuccess(o)) {
                    if (!TextUtils.isEmpty(function)) {
                        callJsFunction(wacWebViewContext, function);
                    }
                    if (!needRelogin) {
                        wacWebViewContext.getWebView().loadUrl(wacWebViewContext.getWebView().getOriginalUrl(), null);
                    }
                }
            }

            @Override
            public void onError(Error error) {

            }
        });
        NeutronManage.getInstance().openBundle(bundle);
    }

    private void callJsFunction(WacWebViewContext wacWebViewContext, String function) {
        // only a plain, optionally dotted, identifier may be called on the top window
        if (!TextUtils.isEmpty(function) && function.matches("[A-Za-z_$][\\w$.]*")
                && isTrustedPage(wacWebViewContext)) {
            // hands the common parameters as a query string to the page's callback
            String redirectUrl = "javascript:{window.top." + function + "('" + buildCommonParams() + "')}";
            wacWebViewContext.getWebView().evaluateJavascript(redirectUrl, null);
        }
    }

    /**
     * Checks the page's original URL, not the intercepted one, so a callback only reaches
     * JavaScript for pages first loaded from an allowed host; an empty URL fails.
     */
    private boolean isTrustedPage(WacWebViewContext wacWebViewContext) {
        String pageUrl = wacWebViewContext.getWebView().getOriginalUrl();
        return !TextUtils.isEmpty(pageUrl) && isTrustedHost(Uri.parse(pageUrl.trim()));
    }

    private boolean isCallbackUrl(String scheme, String host) {
        return "wacaimsupermarket".equalsIgnoreCase(scheme) &&
                "callback".equalsIgnoreCase(host);
    }

    /**
     * Pairs are joined with "&", with tokens first and only while logged in and non-empty, e.g.
     * "access_token=abc&refresh_token=def&platform=...&deviceId=...". The app version is sent
     * twice, under version and under appVer.
     */
    private String buildCommonParams() {

        StringBuilder param = new StringBuilder();
        if (SDKManager.getInstance().getExtractor().isLoggedIn()) {

            String authToken = StrUtils.nullToEmpty(SDKManager.getInstance().getExtractor().getAuthToken());
            String refreshToken = StrUtils.nullToEmpty((SDKManager.getInstance().getExtractor().getRefreshToken()));

            if (StrUtils.isNotEmpty(authToken)) {
                param.append(buildParam("access_token", authToken)).append("&");
            }
            if (StrUtils.isNotEmpty(refreshToken)) {
                param.append(buildParam("refresh_token", refreshToken)).append("&");
            }
        }

        param.append(buildParam("platform", SDKManager.getInstance().getPlatform())).append("&");
        param.append(buildParam("version", SDKManager.getInstance().getAppVersion())).append("&");
        param.append(buildParam("appVer", SDKManager.getInstance().getAppVersion())).append("&");
        param.append(buildParam("mc", SDKManager.getInstance().getMarketCode())).append("&");
        param.append(buildParam("deviceId", SDKManager.getInstance().getDeviceId()));

        return param.toString();
    }

    /**
     * Returns "" for a null or empty key or value; otherwise the value's toString is
     * percent-encoded with Uri.encode, so "a b" becomes "a%20b".
     */
    private String buildParam(String key, Object value) {
        String result = "";

        if (value != null && key != null) {
            String valueStr = value.toString();
            if (!StrUtils.isEmpty(key) && !StrUtils.isEmpty(valueStr)) {
                result = key + "=" + Uri.encode(valueStr);
            }
        }
        return result;
    }

    public static boolean isTrustedHost(Uri uri) {
        return uri != null && uri.getHost() != null &&
                (isDomainOrSubdomain(uri.getHost(), "lender.example") ||
                        isDomainOrSubdomain(uri.getHost(), "lender-cloud.example") ||
                        isDomainOrSubdomain(uri.getHost(), "lender-group.example"));
    }

    /**
     * The leading dot in the suffix check means "pay.lender.example" matches lender.example while
     * "xlender.example" does not.
     */
    private static boolean isDomainOrSubdomain(String host, String domain) {
        return host.equals(domain) || host.endsWith("." + domain);
    }
}
