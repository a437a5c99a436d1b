package com.lanrovan.android.sdkloanlogin;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.android.wacai.webview.app.WacWebViewActivity;
import com.android.wacai.webview.app.WacWebViewFragment;
import com.android.wacai.webview.jsbridge.JsBridge;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;
import standin.TestHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoanLoginLauncherTest {
    private StandInServer server;

    @Before
    public void setUp() {
        TestHost host = TestHost.init();
        server = StandInServer.start();
        new LoanLoginLauncher().getHostLifecycleCallback().init(RuntimeEnvironment.getApplication(), host, host);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aLoanPageAskingForTheDetailClosesWithTheRefreshFlag() {
        Intent intent = new Intent().putExtra("from_url", server.url() + "/loan/page");
        WacWebViewActivity page = Robolectric.buildActivity(WacWebViewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WacWebViewFragment fragment = (WacWebViewFragment) page.getSupportFragmentManager().findFragmentById(android.R.id.content);
        JsBridge bridge = (JsBridge) shadowOf(fragment.getWebView()).getJavascriptInterface(JsBridge.NAME);

        bridge.call("ccm_go_to_loan_detail", "{\"need_refresh\":true}", "1");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertTrue(shadowOf(page).getResultIntent().getBooleanExtra("need_refresh", false));
    }
}
