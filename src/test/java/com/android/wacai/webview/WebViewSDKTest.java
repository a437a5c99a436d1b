package com.android.wacai.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.android.wacai.webview.app.WacWebViewActivity;
import com.android.wacai.webview.app.WacWebViewFragment;
import com.android.wacai.webview.jsbridge.JsBridge;
import com.android.wacai.webview.middleware.IOnWebViewUrlLoad;
import com.android.wacai.webview.middleware.MiddlewareManager;
import com.android.wacai.webview.webview.WacWebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;
import standin.TestHost;

@RunWith(RobolectricTestRunner.class)
public class WebViewSDKTest {

    private StandInServer server;
    private final List<String> loads = new ArrayList<>();

    @Before
    public void setUp() {
        TestHost.init();
        server = StandInServer.start();
        // first, ahead of the middlewares the app registers
        MiddlewareManager.getInstance().addMiddlewareFirst((IOnWebViewUrlLoad) (context, url, stop) -> {
            loads.add(url);
            return false;
        });
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private WacWebView open(String url) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewSDK.open(caller, url);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        WacWebViewActivity activity = Robolectric.buildActivity(WacWebViewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return ((WacWebViewFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content)).getWebView();
    }

    @Test
    public void openShowsThePageThroughTheMiddlewareChain() {
        String page = server.url() + "/page/8823?clientNav=1&popup=1";
        WacWebView webView = open(page);
        ShadowWebView shadow = shadowOf(webView);
        assertEquals(ProxyPage.URL, shadow.getLastLoadDataWithBaseURL().baseUrl);

        // the proxy page finishes and its script reports ready through the bridge
        shadow.getWebViewClient().onPageFinished(webView, ProxyPage.URL);
        ((JsBridge) shadow.getJavascriptInterface(JsBridge.NAME)).call(ProxyPage.READY_ACTION, "{}", "");
        shadowOf(Looper.getMainLooper()).idle();

        String expected = server.url() + "/page/8823?clientNav=1";
        assertTrue(loads.contains(expected));
        assertEquals(expected, shadow.getLastLoadedUrl());
    }

    @Test
    public void aMiddlewareThatInterceptsKeepsThePageFromLoading() {
        String page = server.url() + "/blocked";
        MiddlewareManager.getInstance().addMiddlewareFirst((IOnWebViewUrlLoad) (context, url, stop) -> {
            if (!url.equals(page)) {
                return false;
            }
            stop.stop();
            return true;
        });
        WacWebView webView = open(page);
        ShadowWebView shadow = shadowOf(webView);
        shadow.getWebViewClient().onPageFinished(webView, ProxyPage.URL);
        ((JsBridge) shadow.getJavascriptInterface(JsBridge.NAME)).call(ProxyPage.READY_ACTION, "{}", "");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(null, shadow.getLastLoadedUrl());
        assertTrue(!loads.contains(page));
    }

    @Test
    public void anUnsupportedUrlOpensNothing() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewSDK.open(caller, "nt://sdk-user/login");
        assertEquals(null, shadowOf(caller).getNextStartedActivity());
    }
}
