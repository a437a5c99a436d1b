package com.jalvotra.financessdk;

import android.app.Activity;

import com.android.wacai.webview.app.WacWebViewActivity;
import com.android.wacai.webview.webview.WacWebView;
import com.lanrovan.android.neutron.NeutronManage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A finance page's callback link is answered in the page, with the middlewares the app's start registers. */
@RunWith(RobolectricTestRunner.class)
public class FinanceWebMiddlewareTest {

    @Test
    public void aCallbackLinkOfASignedInUserCallsThePagesFunctionWithTheCommonParameters() throws Exception {
        WalletPageTest.startAsTheApp();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        NeutronManage.getInstance().openUrl(caller, "nt://sdk-finance/open-account-balance");
        WacWebViewActivity page = WalletPageTest.openPage(shadowOf(caller).getNextStartedActivity());
        WacWebView webView = WalletPageTest.webView(page);
        ShadowWebView shadow = shadowOf(webView);
        String loaded = shadow.getLastLoadedUrl();

        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(webView,
                "wacaifinance://callback?action=needlogin&function=onLogin"));
        String script = shadow.getLastEvaluatedJavascript();
        assertTrue(script, script.startsWith("javascript:{window.top.onLogin('access_token=token-7&"));
        assertEquals(loaded, shadow.getLastLoadedUrl());
        assertFalse(page.isFinishing());
    }

    /** A callback link on a lender's page hands the page the signed-in user's refresh token. */
    @Test
    public void aCallbackLinkOnALenderPageHandsThePageTheUsersRefreshToken() throws Exception {
        WalletPageTest.startAsTheApp();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        WacWebViewActivity page = WalletPageTest.openPage(FinanceWebViewSDK.createIntent(caller, "https://m.lender.example/loan.htm"));
        WacWebView webView = WalletPageTest.webView(page);
        ShadowWebView shadow = shadowOf(webView);

        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(webView, "wacaimsupermarket://callback?function=onLogin"));
        String script = shadow.getLastEvaluatedJavascript();
        assertTrue(script, script.contains("&refresh_token=refresh-7&"));
    }
}
