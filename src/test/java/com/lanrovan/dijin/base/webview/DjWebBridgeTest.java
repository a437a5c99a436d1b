package com.lanrovan.dijin.base.webview;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.android.wacai.webview.app.WacWebViewActivity;
import com.android.wacai.webview.app.WacWebViewFragment;
import com.android.wacai.webview.jsbridge.handler.JsCallerHandlerManager;
import com.android.wacai.webview.webview.WacWebView;
import com.lanrovan.dijin.base.BaseSDKLauncher;
import com.lanrovan.lib.common.sdk.SDKLauncher;
import com.lanrovan.lib.common.sdk.SDKManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import standin.StandInServer;
import standin.TestHost;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The JS-bridge handlers the base layer registers as it starts, called by a page in the web view;
 * a link for an app that isn't installed leaves the page as it is.
 */
@RunWith(RobolectricTestRunner.class)
public class DjWebBridgeTest {

    private StandInServer server;

    @Before
    public void setUp() {
        TestHost.init();
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aPagesDjCloseViewClosesItsScreen() throws Exception {
        SDKManager.getInstance().launchSdks(Collections.<Class<? extends SDKLauncher>>singletonList(BaseSDKLauncher.class));
        Intent page = new Intent().putExtra(WacWebViewActivity.EXTRA_URL, "https://8.lanrovan.com/gjj/page.html");
        Activity activity = Robolectric.buildActivity(WacWebViewActivity.class, page).setup().get();
        WacWebView webView = ((WacWebViewFragment) ((WacWebViewActivity) activity).getSupportFragmentManager().findFragmentById(android.R.id.content)).getWebView();
        TestHost.waitFor(() -> JsCallerHandlerManager.getHandler("djCloseView") != null);

        webView.getController().getJsBridge().call("djCloseView", "{}", "cb1");
        TestHost.waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPagesDjOpenBrowserForAnAppNotInstalledLeavesThePageOpen() throws Exception {
        SDKManager.getInstance().launchSdks(Collections.<Class<? extends SDKLauncher>>singletonList(BaseSDKLauncher.class));
        // as on a phone, a link that no installed app takes can't be started
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent page = new Intent().putExtra(WacWebViewActivity.EXTRA_URL, "https://8.lanrovan.com/gjj/page.html");
        Activity activity = Robolectric.buildActivity(WacWebViewActivity.class, page).setup().get();
        WacWebView webView = ((WacWebViewFragment) ((WacWebViewActivity) activity).getSupportFragmentManager().findFragmentById(android.R.id.content)).getWebView();
        TestHost.waitFor(() -> JsCallerHandlerManager.getHandler("djOpenBrowser") != null);

        webView.getController().getJsBridge().call("djOpenBrowser", "{\"url\":\"weixin://dl/business\"}", "cb1");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
    }
}
