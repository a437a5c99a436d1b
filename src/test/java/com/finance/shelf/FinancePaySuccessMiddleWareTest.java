package com.finance.shelf;

import android.content.Intent;
import android.os.Looper;

import com.android.wacai.webview.ProxyPage;
import com.android.wacai.webview.app.WacWebViewActivity;
import com.android.wacai.webview.app.WacWebViewFragment;
import com.android.wacai.webview.jsbridge.JsBridge;
import com.android.wacai.webview.webview.WacWebView;
import com.lanrovan.lib.common.sdk.SDKManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.util.Collections;

import standin.StandInServer;
import standin.TestHost;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FinancePaySuccessMiddleWareTest {
    private StandInServer server;

    @Before
    public void setUp() {
        TestHost.init();
        server = StandInServer.start();
        SDKManager.getInstance().launchSdks(Collections.singletonList(FinanceShelfLauncher.class));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void thePayResultPageTakesThePageBeforeItBackAndBackClosesIt() {
        WacWebViewActivity pay = open(server.url() + "/finance/h5/pay.action");
        // the pay page has gone on to the payment's own pages
        shadowOf(webView(pay)).setCanGoBack(true);
        WacWebViewActivity result = open(server.url() + "/finance/h5/pay-ret.action?order=3");

        // (once for each time a test launched the shelf SDK, which registers the middleware)
        assertTrue(shadowOf(webView(pay)).getGoBackInvocations() > 0);
        result.onBackPressed();
        assertTrue(result.isFinishing());
        assertFalse(pay.isFinishing());
    }

    private static WacWebViewActivity open(String url) {
        WacWebViewActivity page = Robolectric.buildActivity(WacWebViewActivity.class,
                new Intent().putExtra("from_url", url)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WacWebView webView = webView(page);
        ShadowWebView shadow = shadowOf(webView);
        shadow.getWebViewClient().onPageFinished(webView, ProxyPage.URL);
        ((JsBridge) shadow.getJavascriptInterface(JsBridge.NAME)).call(ProxyPage.READY_ACTION, "{}", "");
        shadowOf(Looper.getMainLooper()).idle();
        shadow.getWebViewClient().onPageFinished(webView, url);
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    private static WacWebView webView(WacWebViewActivity page) {
        return ((WacWebViewFragment) page.getSupportFragmentManager().findFragmentById(android.R.id.content)).getWebView();
    }
}
