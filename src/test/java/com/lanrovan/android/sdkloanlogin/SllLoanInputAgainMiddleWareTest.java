package com.lanrovan.android.sdkloanlogin;

import android.app.Activity;
import android.os.Looper;

import com.android.wacai.webview.ProxyPage;
import com.android.wacai.webview.WebViewSDK;
import com.android.wacai.webview.WebViewSDKLauncher;
import com.android.wacai.webview.app.WacWebViewActivity;
import com.android.wacai.webview.app.WacWebViewFragment;
import com.android.wacai.webview.jsbridge.JsBridge;
import com.android.wacai.webview.webview.WacWebView;
import com.lanrovan.dijin.base.BaseSDKLauncher;
import com.lanrovan.lib.common.sdk.SDKLauncher;
import com.lanrovan.lib.common.sdk.SDKManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.util.Arrays;
import java.util.Collections;

import standin.TestHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SllLoanInputAgainMiddleWareTest {

    @Test
    public void aLoanPagesInputAgainLinkReloadsItWithoutTheMarkerAsInputType2() {
        // the middlewares in the order the app registers them: dijin's as MainApplicationLike.initSDK
        // launches it, then the loan login's as BillImportSDKManager.initialize launches it
        TestHost.init();
        SDKManager.getInstance().launchSdks(Arrays.<Class<? extends SDKLauncher>>asList(WebViewSDKLauncher.class, BaseSDKLauncher.class));
        SDKManager.getInstance().launchSdks(Collections.<Class<? extends SDKLauncher>>singletonList(LoanLoginLauncher.class));
        String page = LoanLoginSDK.getHost() + "/m/loan/input";
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewSDK.open(caller, page + "?a=1");
        WacWebViewActivity activity = Robolectric.buildActivity(WacWebViewActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        WacWebView webView = ((WacWebViewFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content)).getWebView();
        ShadowWebView shadow = shadowOf(webView);
        shadow.getWebViewClient().onPageFinished(webView, ProxyPage.URL);
        ((JsBridge) shadow.getJavascriptInterface(JsBridge.NAME)).call(ProxyPage.READY_ACTION, "{}", "");
        shadowOf(Looper.getMainLooper()).idle();
        // a link without the marker is left to the rest of the chain
        assertEquals(page + "?a=1", shadow.getLastLoadedUrl());
        assertNull(shadow.getLastAdditionalHttpHeaders().get("inputType"));

        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(webView, page + "?a=1&ccm_loan_input_again=1&b=2"));
        assertEquals(page + "?a=1&b=2", shadow.getLastLoadedUrl());
        assertEquals("2", shadow.getLastAdditionalHttpHeaders().get("inputType"));

        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(webView, page + "?ccm_loan_input_again=1"));
        assertEquals(page, shadow.getLastLoadedUrl());
    }
}
