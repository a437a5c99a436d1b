package com.lanrovan.android.sdkloanlogin;

import com.android.wacai.webview.LifeCycleDispatcher;
import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.middleware.MiddlewareManager;
import com.android.wacai.webview.webview.WacWebView;
import com.lanrovan.android.sdkloanlogin.middleware.SllLoanInputAgainMiddleWare;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SllLoanInputAgainMiddleWareTest {

    @Test
    public void aLoanPageAskingForInputAgainIsReloadedWithoutTheMarkerAsInputType2() {
        // Registered as LoanLoginLauncher.onInit registers it.
        MiddlewareManager.getInstance().addMiddleware(new SllLoanInputAgainMiddleWare());
        WacWebView webView = new WacWebView(RuntimeEnvironment.getApplication());
        WacWebViewContext context = new WacWebViewContext(webView);
        ShadowWebView shadow = shadowOf(webView);

        assertFalse(LifeCycleDispatcher.dispatchUrlLoad(context, "https://loan.example/detail?id=4"));
        assertNull(shadow.getLastLoadedUrl());

        assertTrue(LifeCycleDispatcher.dispatchUrlLoad(context,
                "https://loan.example/detail?id=4&ccm_loan_input_again=1&from=bill"));
        assertEquals("https://loan.example/detail?id=4&from=bill", shadow.getLastLoadedUrl());
        assertEquals("2", shadow.getLastAdditionalHttpHeaders().get("inputType"));

        assertTrue(LifeCycleDispatcher.dispatchUrlLoad(context, "https://loan.example/a?ccm_loan_input_again=1"));
        assertEquals("https://loan.example/a", shadow.getLastLoadedUrl());
    }
}
