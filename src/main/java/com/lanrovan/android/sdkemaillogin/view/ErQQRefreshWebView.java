package com.lanrovan.android.sdkemaillogin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanrovan.android.sdkemaillogin.bridge.IQQRefresh;
import com.lanrovan.android.sdkemaillogin.data.ErWebEmail;
import com.lanrovan.android.sdkemaillogin.utils.ErMailTypeUtil;

/**
 * The QQ-mail bind page's web view: it opens the provider's web-login page (from the crawler's
 * mail config) for the address it is given; with no login page configured for the address, the
 * bind fails at once with code 4 (timeout).
 */
public class ErQQRefreshWebView extends WebView {
    private String email;
    private String pwd;
    private IQQRefresh qqRefresh;

    public ErQQRefreshWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient());
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setQQRefresh(IQQRefresh qqRefresh) {
        this.qqRefresh = qqRefresh;
    }

    public void startLogin() {
        ErWebEmail webEmail = email == null ? null : ErMailTypeUtil.getWebEmailByMail(email);
        if (webEmail != null) {
            loadUrl(webEmail.getLoginUrl());
        } else if (qqRefresh != null) {
            qqRefresh.onLoginFailed(email, "", 4);
        }
    }

    public void clearCookies() {
        CookieManager.getInstance().removeAllCookies(null);
    }
}
