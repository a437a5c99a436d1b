package com.jalvotra.financessdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.android.wacai.webview.ProxyPage;
import com.android.wacai.webview.app.WacWebViewActivity;
import com.android.wacai.webview.app.WacWebViewFragment;
import com.android.wacai.webview.jsbridge.JsBridge;
import com.android.wacai.webview.middleware.MiddlewareManager;
import com.android.wacai.webview.webview.WacWebView;
import com.jalvotra.financessdk.app.middleware.FinanceUrlDistributorMiddleWare;
import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.lib.common.sdk.SDKManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.util.Collections;

import standin.TestHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A wallet page opens from its route in the web view; the page's back link closes it (UrlDispatchEvent). */
@RunWith(RobolectricTestRunner.class)
public class WalletPageTest {

    @Test
    public void theBalanceRouteOpensTheBalancePageWhoseBackLinkClosesIt() {
        TestHost.init();
        JalvotraFundInitializer.init(RuntimeEnvironment.getApplication(), "https://8.lanrovan.com");
        SDKManager.getInstance().launchSdks(Collections.singletonList(FinanceSDKLauncher.class));
        // registered as MainApplicationLike.initMiddleWare registers it
        MiddlewareManager.getInstance().addMiddleware(new FinanceUrlDistributorMiddleWare());

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        NeutronManage.getInstance().openUrl(caller, "nt://sdk-finance/open-account-balance");
        Intent opened = shadowOf(caller).getNextStartedActivity();
        String url = opened.getStringExtra(WacWebViewActivity.EXTRA_URL);
        assertTrue(url, url.startsWith("https://8.lanrovan.com/m/wacpay/balance/balance.htm?"
                + "back_url=lanrovan%3A%2F%2Fclose&lanrovanClientNav=0&"));
        assertTrue(url, url.contains("access_token=token-7"));

        WacWebViewActivity page = Robolectric.buildActivity(WacWebViewActivity.class, opened).setup().get();
        WacWebView webView = ((WacWebViewFragment) page.getSupportFragmentManager()
                .findFragmentById(android.R.id.content)).getWebView();
        ShadowWebView shadow = shadowOf(webView);
        // the proxy page finishes and its script reports ready through the bridge
        shadow.getWebViewClient().onPageFinished(webView, ProxyPage.URL);
        ((JsBridge) shadow.getJavascriptInterface(JsBridge.NAME)).call(ProxyPage.READY_ACTION, "{}", "");
        shadowOf(Looper.getMainLooper()).idle();
        // the page loads what the route handed it (less the empty parameter at its end)
        String loaded = url.replaceFirst("&$", "");
        assertEquals(loaded, shadow.getLastLoadedUrl());

        // the page goes to the back_url it was given
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(webView, "lanrovan://close"));
        assertTrue(page.isFinishing());
        assertEquals(loaded, shadow.getLastLoadedUrl());
    }
}
