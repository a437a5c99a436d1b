/*
 * Intercepts URL loads in the finance scheme and host and reads the "action" and "function" query
 * parameters. For forcelogin or relogin, and for needlogin when the session is not logged in, it
 * opens the login bundle and returns at once. After a successful login it calls the named JS
 * function, and for non-relogin actions it also distributes the start URL or reloads the original
 * one. Otherwise the function is called right away. Non-finance URLs return false so normal
 * loading continues.
 */
package com.jalvotra.financessdk.app.middleware;

import android.net.Uri;
import android.text.TextUtils;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.middleware.SimpleUrlLoadMiddleware;
import com.jalvotra.financessdk.manager.FinanceLinkManager;
import com.jalvotra.financessdk.utils.GlobalHelper;
import com.jalvotra.financessdk.utils.WebViewUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanrovan.android.loginregistersdk.LoginRegisterNeutronService;
import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.neutron.router.BundleFactory;
import com.lanrovan.android.neutron.router.IBundle;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.lib.common.sdk.SDKManager;

/**
 * Function: resolve the finance links called from JS
 * <p>
 * like ?action=[ needlogin, forcelogin, relogin ]&function=[ js callback name ]
 */
public class FinanceJsCallbackMiddleWare extends SimpleUrlLoadMiddleware {

    @Override
    public boolean interceptUrl(WacWebViewContext ctx, String url) {
        // The URL is trimmed before parsing so surrounding whitespace does not break scheme or
        // host detection.
        Uri uri = Uri.parse(url.trim());
        String host = uri.getHost();
        String scheme = uri.getScheme();
        return handleFinanceLink(ctx, uri, scheme, host);

    }

    /**
     * The result is true for any finance link, whether or not login is needed, so the web view
     * never loads these links itself.
     */
    private boolean handleFinanceLink(final WacWebViewContext ctx, final Uri uri, String scheme, String host) {
        boolean enableIntercept = true;
        if (FinanceLinkManager.isFinanceScheme(scheme, host)) {
            final String action = uri.getQueryParameter("action");
            final String function = uri.getQueryParameter("function");
            boolean needLogin = false;
            if (!TextUtils.isEmpty(action)) {
                if ("forcelogin".equalsIgnoreCase(action)
                        || "relogin".equalsIgnoreCase(action)) {

                    needLogin = true;
                }
                // && binds tighter than ||, so this reads as (needlogin and not logged in) or
                // forcelogin/relogin; forced actions open login even for a logged-in session.
                if ("needlogin".equalsIgnoreCase(action) && !SDKManager.getInstance().getSession().isLogged() || needLogin) {
                    final IBundle bundle = BundleFactory.getInstance().generateBundle("nt://sdk-user/login");
                    bundle.setActivity(ctx.getWebViewHost().getActivity());
                    // Copied into a final local so the anonymous callback can read it after this
                    // method has returned.
                    final boolean reloginRequested = needLogin;
                    bundle.setCallBack(new INeutronCallBack<Object>() {
                        @Override
                        public void onDone(Object status) {
                            // The login result arrives either as a Status object or as a JSON
                            // string with a "status" field; any other type leaves this false.
                            boolean realSuccess = false;
                            try {
                                if (status instanceof LoginRegisterNeutronService.Status) {
                                    LoginRegisterNeutronService.Status loginStatus = (LoginRegisterNeutronService.Status) status;
                                    realSuccess = "success".equals(loginStatus.result);
                                } else if (status instanceof String) {
                                    JsonObject data = new JsonParser().parse(status.toString()).getAsJsonObject();
                                    realSuccess = "success".equals(data.get("status").getAsString());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            if (realSuccess) {
                                callJsFunction(ctx, function);
                                // For needlogin or forcelogin, the start URL is first offered to
                                // native distribution; only if that declines is the original URL
                                // reloaded. Relogin skips both.
                                if (!reloginRequested && !WebViewUtil.distributeUrl(ctx, ctx.getWebView().getStartUrl())) {
                                    ctx.getWebView().loadUrl(ctx.getWebView().getOriginalUrl(), null);
                                }
                            }

                        }

                        @Override
                        public void onError(Error error) {

                        }
                    });
                    NeutronManage.getInstance().openBundle(bundle);
                    // Returning here defers callJsFunction until login reports success, so a
                    // failed or cancelled login never invokes the callback.
                    return true;
                }
            }
            callJsFunction(ctx, function);
        } else {
            enableIntercept = false;
        }
        return enableIntercept;
    }

    private void callJsFunction(WacWebViewContext ctx, String function) {
        // Only dotted identifier paths pass: "app.onDone" matches, while "foo()" or "a;b" do not.
        // An empty name is silently skipped.
        if (!TextUtils.isEmpty(function) && function.matches("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*")) {
            // For function "cb" this builds javascript:{window.top.cb('<arg>')}, with the argument
            // taken from GlobalHelper.
            String javascriptUrl = "javascript:{window.top." + function + "('" + GlobalHelper.getCallbackArgument() + "')}";
            // call javascript need (window.top.)
            ctx.getWebView().evaluateJavascript(javascriptUrl, null);
        }
    }
}
