/*
 * Picks how each URL is loaded, builds the request headers and handles back presses for the web
 * view. onWebViewCreate copies authorization, loanOrderCode and goToBindCard from the JSON in
 * WebData into the context store. It also installs a back-press handler that reads these values,
 * and getHeaders later reads the stored authorization. interceptUrl sends custom-scheme URLs to
 * React Native, runs a one-shot GET or POST held in WebData, or reopens the URL with generated
 * headers. A "needClearHistory" flag set in interceptUrl is consumed in onPageFinished, so history
 * is cleared only after the repayment page has finished loading.
 */
package com.lanrovan.dijin.base.webview.middleware;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.wacai.webview.IWacWebView;
import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.exception.WebError;
import com.android.wacai.webview.middleware.IOnWebViewCreate;
import com.android.wacai.webview.middleware.IOnWebViewPageFinish;
import com.android.wacai.webview.middleware.Next;
import com.android.wacai.webview.middleware.SimpleUrlLoadMiddleware;
import com.android.wacai.webview.middleware.Stop;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.lanrovan.dijin.base.BaseSDKManager;
import com.lanrovan.dijin.base.network.Api;
import com.lanrovan.dijin.base.rn.RNEvent;
import com.lanrovan.dijin.base.util.DeviceUtil;
import com.lanrovan.dijin.base.util.SPUtil;
import com.lanrovan.dijin.base.webview.WebData;
import com.lanrovan.lib.common.utils.AppUtil;
import com.lanrovan.lib.common.utils.StrUtils;

import java.util.HashMap;
import java.util.Locale;

import rx.functions.Func0;

public class DJInterceptUrlMiddleWare extends SimpleUrlLoadMiddleware
    implements IOnWebViewCreate,IOnWebViewPageFinish{

    /**
     * Returns true only when the URL parses to both a scheme and a host. For example,
     * "/relative/path" has no scheme and is rejected.
     */
    private boolean checkUrl(String url) {
        if (StrUtils.isEmpty(url)) {
            return false;
        }

        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        String scheme = uri.getScheme();
        if (StrUtils.isEmpty(scheme) || StrUtils.isEmpty(host)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public boolean interceptUrl(WacWebViewContext ctx, String url) {
        IWacWebView iWacWebView = ctx.getWebView();
        boolean ret = false;
        // A URL rejected by checkUrl returns false without touching the web view.
        if (!checkUrl(url)) {
            return false;
        }

        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        String scheme = uri.getScheme();
        // The "microfund" scheme closes the host activity and passes the full URL to React Native
        // as a "RoutePage" event. This branch then reaches return ret, which is still false.
        if (scheme.equalsIgnoreCase("microfund")) {
            ctx.getHost().getActivity().finish();
            WritableMap writableMap = Arguments.createMap();
            writableMap.putString("url", url);
            RNEvent rnEvent = new RNEvent("RoutePage", writableMap);
            rnEvent.send();
        }  else {
            // Repayment pages set a flag that onPageFinished consumes to clear history after the
            // page loads, so back navigation cannot return to earlier pages.
            if (url.trim().contains("m/postLoan/repayment/")) {
                ctx.getStore().put("needClearHistory",true);
                iWacWebView.openUrl(url, getHeaders(ctx, url));
            } else if (url.trim().contains("http://www.funds-partner.example/funds-callback/ll/url/return")) {
                iWacWebView.postUrl(url,null);
            } else if (!TextUtils.isEmpty(WebData.getInstance().getHttpMethod())) {
                if (WebData.getInstance().getHttpMethod().toUpperCase()
                    .equalsIgnoreCase("GET")) {
                    // Stored headers are merged after the generated ones, so when both use the
                    // same name the WebData header wins.
                    HashMap<String, String> methodHeadersMap = getHeaders(ctx, url);
                    methodHeadersMap.putAll(WebData.getInstance().getHttpHeaders());
                    // Clearing WebData before the load means the stored request details apply to
                    // this URL only.
                    WebData.getInstance().clear();
                    iWacWebView.loadUrl(url, methodHeadersMap);
                    return true;
                } else if (WebData.getInstance().getHttpMethod().toUpperCase()
                    .equalsIgnoreCase("POST")) {
                    // The stored body is sent as bytes in the platform default charset, and
                    // WebData is cleared after posting.
                    iWacWebView.postUrl(url, WebData.getInstance().getHttpBody().getBytes());
                    WebData.getInstance().clear();
                    return true;
                }
                return false;
            } else {
                // Every other valid URL is reopened with the generated headers, and the following
                // return reports it as handled.
                iWacWebView.openUrl(url, getHeaders(ctx, url));
            }
            return true;
        }

        return ret;
    }


    @Override
    public void onPageFinished(WacWebViewContext wacWebViewContext, WebError webError, Stop stop,
        Next next) {
        // The flag defaults to false and is reset before clearing, so history is cleared once per
        // repayment load.
        boolean needClearHistory = wacWebViewContext.getStore().get("needClearHistory",false);
        if(needClearHistory){
            wacWebViewContext.getStore().put("needClearHistory",false);
            wacWebViewContext.getWebView().clearHistory();
        }
        // The chain always continues, whether or not history was cleared.
        next.next();
    }

    /**
     * Builds the request headers in three steps. First, the stored Authorization value is added
     * for two listed domains. Next, token headers are added for four listed domains. Last, device
     * and user fields are added for every URL.
     */
    protected HashMap<String, String> getHeaders(final WacWebViewContext ctx, String url) {
        HashMap<String, String> headers = new HashMap<String, String>();
        Context context = BaseSDKManager.getInstance().getContext();

        String authorizationFromFile = ctx.getStore().get("authorization", "");
        if (!TextUtils.isEmpty(authorizationFromFile)
            && isHostOf(url, "loan-site.example", "info-site.example")) {
            headers.put("Authorization", authorizationFromFile);
        }
        // A present access token replaces the Authorization header set above
        String token = BaseSDKManager.getInstance().getHostInfoExtractor() != null ? BaseSDKManager.getInstance().getHostInfoExtractor().getToken() : null;
        // When no host info extractor is set, the token is null and both token headers are
        // skipped.
        if (!TextUtils.isEmpty(token) && isHostOf(url, "loan-site.example",
            "main-site.example", "info-site.example", "cloud-site.example")) {
            headers.put("X-LanroVan-ACCESS-TOKEN", token);
            headers.put("Authorization", "bearer " + token);
        }
        // These device and user headers are added regardless of host. An unset wjfUserId is sent
        // as an empty string.
        headers.put("wjfUserId", (String) SPUtil.get(context, "wjfUserId", ""));
        headers.put("X-Uuid", DeviceUtil.getUuid(context));
        headers.put("X-Mc", DeviceUtil.getMarketCode(context));
        headers.put("X-Deviceid", AppUtil.getDeviceId(context));
        headers.put("X-Appver", DeviceUtil.getVersionNameSafe(context));
        headers.put("X-Platform", DeviceUtil.getMetaData("PLATFORM"));

        return headers;
    }

    /**
     * Matches the host exactly or as a subdomain, ignoring case. For domain "d.example", host
     * "api.d.example" matches but "xd.example" does not, because the suffix test requires the
     * leading dot.
     */
    private boolean isHostOf(String url, String... domains) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String host = Uri.parse(url.trim()).getHost();
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        host = host.toLowerCase(Locale.US);
        for (String domain : domains) {
            if (host.equals(domain) || host.endsWith("." + domain)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onWebViewCreate(final WacWebViewContext wacWebViewContext, Stop stop, Next next) {
        // Each field is copied in its own try block, so one failure skips only that field. If
        // jsonObject is null, every getter throws and the exception is caught. A missing
        // goToBindCard key throws when its Boolean is unboxed, and that is caught too.
        String data = WebData.getInstance().getJson();
        JSONObject jsonObject = JSON.parseObject(data);
        try {
            String authorization = jsonObject.getString("authorization");
            wacWebViewContext.getStore().put("authorization", authorization);
        } catch (Exception e) {

        }

        try {
            String loanOrderCode = jsonObject.getString("loanOrderCode");
            wacWebViewContext.getStore().put("loanOrderCode", loanOrderCode);
        } catch (Exception e) {

        }

        try {
            boolean goToBindCard = jsonObject.getBoolean("goToBindCard");
            wacWebViewContext.getStore().put("goToBindCard", goToBindCard);
        } catch (Exception e) {

        }

        // While a bind-card redirect is pending, going back opens the bind-card page instead
        wacWebViewContext.getHost().setBackPressHandler(new Func0<Boolean>() {
            @Override
            public Boolean call() {
                // Returning true consumes the back press. The flag is reset after one redirect, so
                // the next back press returns false.
                boolean goToBindCard = wacWebViewContext.getStore().get("goToBindCard", false);
                String loanOrderCode = wacWebViewContext.getStore().get("loanOrderCode", "");
                if (goToBindCard) {
                    // The order code is Base64-encoded with DEFAULT flags before it becomes a path
                    // segment. An empty stored code yields an empty segment.
                    loanOrderCode = android.util.Base64.encodeToString(loanOrderCode.getBytes(), Base64.DEFAULT);
                    String url = Api.HOST + "/m/loan/fengedaiBankCard/" + loanOrderCode + "/2";
                    wacWebViewContext.getWebView().loadUrl(url,null);
                    wacWebViewContext.getStore().put("goToBindCard", false);
                    return true;
                }
                return false;
            }
        });
        next.next();
    }

}
