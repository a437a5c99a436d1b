package com.jalvotra.financessdk;

import com.android.wacai.webview.LifeCycleDispatcher;
import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.middleware.MiddlewareManager;
import com.android.wacai.webview.webview.WacWebView;
import com.jalvotra.financessdk.app.middleware.FinanceJsCallbackMiddleWare;
import com.lanrovan.lib.common.sdk.SDKManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.util.Collections;

import standin.TestHost;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A finance page's callback link is answered in the page, other pages load as they are. */
@RunWith(RobolectricTestRunner.class)
public class FinanceWebMiddlewareTest {

    @Before
    public void setUp() {
        TestHost.init();
        JalvotraFundInitializer.init(RuntimeEnvironment.getApplication(), "https://8.lanrovan.com");
        SDKManager.getInstance().launchSdks(Collections.singletonList(FinanceSDKLauncher.class));
    }

    @Test
    public void aCallbackLinkOfASignedInUserCallsThePagesFunctionWithTheCommonParameters() {
        // registered as MainApplicationLike.initMiddleWare registers it
        MiddlewareManager.getInstance().addMiddlewareFirst(new FinanceJsCallbackMiddleWare());
        WacWebView webView = new WacWebView(RuntimeEnvironment.getApplication());
        WacWebViewContext context = new WacWebViewContext(webView);
        ShadowWebView shadow = shadowOf(webView);

        assertFalse(LifeCycleDispatcher.dispatchUrlLoad(context, "https://8.lanrovan.com/m/wacpay/balance/balance.htm"));

        assertTrue(LifeCycleDispatcher.dispatchUrlLoad(context, "wacaifinance://callback?action=needlogin&function=onLogin"));
        String script = shadow.getLastEvaluatedJavascript();
        assertTrue(script, script.startsWith("javascript:{window.top.onLogin('access_token=token-7&"));
    }
}
