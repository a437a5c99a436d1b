package com.android.wacai.webview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.android.wacai.webview.app.WacWebViewActivity;
import com.android.wacai.webview.app.WacWebViewFragment;
import com.android.wacai.webview.jsbridge.JsBridge;
import com.lanrovan.android.neutron.NeutronConfigManage;
import com.lanrovan.android.neutron.NeutronManage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import standin.TestHost;

@RunWith(RobolectricTestRunner.class)
public class WebViewSDKLauncherTest {

    @Before
    public void setUp() {
        TestHost host = TestHost.init();
        // the routing table as the router config download delivers it
        NeutronConfigManage.getInstance().updateConfig(
                "{\"router\":{\"routes\":{\"nt://sdk-web/help\":{\"target\":\"https://site.example/help\",\"type\":\"h5\"}}}}");
        new WebViewSDKLauncher().getHostLifecycleCallback().init(RuntimeEnvironment.getApplication(), host, host);
    }

    @After
    public void tearDown() {
        NeutronConfigManage.getInstance().remoteConfig = null;
    }

    @Test
    public void anH5RouteOpensItsPageAndOldJsCallsReachTheirHandlers() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        NeutronManage.getInstance().openUrl(caller, "nt://sdk-web/help?topic=loan");

        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(WacWebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://site.example/help?topic=loan", intent.getStringExtra("from_url"));
        assertEquals("nt://sdk-web/help", intent.getStringExtra("nuetron_name_space"));

        WacWebViewActivity page = Robolectric.buildActivity(WacWebViewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WacWebViewFragment fragment = (WacWebViewFragment) page.getSupportFragmentManager().findFragmentById(android.R.id.content);
        JsBridge bridge = (JsBridge) shadowOf(fragment.getWebView()).getJavascriptInterface(JsBridge.NAME);
        bridge.call("compatSetNavTitle", "{\"title\":\"Loan help\"}", "1");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Loan help", page.getTitle().toString());

        bridge.call("compatCloseWebViewWithMessage", "{\"message\":\"done\"}", "2");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals("done", shadowOf(page).getResultIntent().getStringExtra("data_js_call"));
        assertEquals(true, page.isFinishing());
    }
}
