/*
 * Opens a login screen through NeutronBridge when an http or https page on one of four listed
 * domains carries need_login=1 and the user is not logged in. The same check runs on the original
 * URL before the web view is created and on each later URL load. Neither path blocks loading:
 * onUrlLoad always returns false and beforeOnWebViewCreate always calls next.
 */
package com.lanrovan.dijin.base.webview.middleware;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.middleware.IOnBeforeWebViewCreate;
import com.android.wacai.webview.middleware.IOnWebViewUrlLoad;
import com.android.wacai.webview.middleware.Next;
import com.android.wacai.webview.middleware.Stop;
import com.lanrovan.android.neutronbridge.IBridgeCallback;
import com.lanrovan.android.neutronbridge.NeutronBridge;
import com.lanrovan.dijin.base.util.BaseUtil;

public class DJLoginMiddleWare implements IOnBeforeWebViewCreate,IOnWebViewUrlLoad{



    /**
     * Both callbacks are empty, so a successful or failed login has no effect on the page here.
     */
    private void toLogin(Activity context) {
        NeutronBridge
            .open("nt://provident-fund-login/login", "{}", context, new IBridgeCallback() {
                @Override
                public void onDone(Object o) {
//                    login success do nothing
                }

                @Override
                public void onError(Error error) {

                }
            });
    }

    @Override
    public boolean onUrlLoad(WacWebViewContext ctx, String url, Stop stop) {
        // Only http and https URLs are checked; other schemes pass through unexamined.
        if (url.startsWith("http://") || url.startsWith("https://")) {
            Uri uri = Uri.parse(url);
            String need_login = uri.getQueryParameter("need_login");
            String host = uri.getHost();
            // Prefixing a dot makes the suffix test match the domain itself or any subdomain. For
            // domain "d.example", host "d.example" becomes ".d.example" and matches, while
            // "xd.example" becomes ".xd.example" and does not.
            if (!TextUtils.isEmpty(host) && (("." + host).endsWith(".loan-site.example")
                || ("." + host).endsWith(".main-site.example")
                || ("." + host).endsWith(".info-site.example")
                || ("." + host).endsWith(".cloud-site.example"))) {
                // need_login must equal "1" after trimming; values such as "true" or "2" do not
                // trigger login.
                if (!TextUtils.isEmpty(need_login) && need_login.trim().equals("1")) {
                    if (!BaseUtil.isLoggedIn()) {
                        toLogin(ctx.getHost().getActivity());
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void beforeOnWebViewCreate(WacWebViewContext ctx, Stop stop, Next next) {
        // Uses the web view's original URL, so this check applies to the page the view was opened
        // with.
        String url = ctx.getWebView().getOriginalUrl();
        if (url.startsWith("http://") || url.startsWith("https://")) {
            Uri uri = Uri.parse(url);
            String need_login = uri.getQueryParameter("need_login");
            String host = uri.getHost();
            if (!TextUtils.isEmpty(host) && (("." + host).endsWith(".loan-site.example")
                || ("." + host).endsWith(".main-site.example")
                || ("." + host).endsWith(".info-site.example")
                || ("." + host).endsWith(".cloud-site.example"))) {
                if (!TextUtils.isEmpty(need_login) && need_login.trim().equals("1")) {
                    if (!BaseUtil.isLoggedIn()) {
                        toLogin(ctx.getHost().getActivity());
                    }
                }
            }
        }
        // next is called even when login is opened, so web view creation is not stopped.
        next.next();
    }
}
