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
        // The middleware LoanLoginLauncher.onInit registers, put first: the app's start appends it
        // behind dijin's DJInterceptUrlMiddleWare, which takes every such load before it.
        SllLoanInputAgainMiddleWare middleware = new SllLoanInputAgainMiddleWare();
        MiddlewareManager.getInstance().addMiddlewareFirst(middleware);
        WacWebView webView = new WacWebView(RuntimeEnvironment.getApplication());
        WacWebViewContext context = new WacWebViewContext(webView);
        ShadowWebView shadow = shadowOf(webView);

        // a page without the marker is left to the rest of the chain
        assertFalse(middleware.onUrlLoad(context, "https://loan.example/detail?id=4", null));
        assertNull(shadow.getLastLoadedUrl());

        assertTrue(LifeCycleDispatcher.dispatchUrlLoad(context,
                "https://loan.example/detail?id=4&ccm_loan_input_again=1&from=bill"));
        assertEquals("https://loan.example/detail?id=4&from=bill", shadow.getLastLoadedUrl());
        assertEquals("2", shadow.getLastAdditionalHttpHeaders().get("inputType"));

        assertTrue(LifeCycleDispatcher.dispatchUrlLoad(context, "https://loan.example/a?ccm_loan_input_again=1"));
        assertEquals("https://loan.example/a", shadow.getLastLoadedUrl());
    }
}
