package com.lanrovan.sdk.ebanklogin;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.providentfundandroidapp.AppStartTest;
import com.lanrovan.lib.link.UrlDistributor;
import com.lanrovan.sdk.bindcommon.BACSDK;
import com.lanrovan.sdk.ebanklogin.app.activity.NbkLoginActivity;
import com.sdkebanklogin.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import standin.EbankEndpoints;
import standin.StandInServer;
import standin.TestHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's start joins the e-bank module: its launchers run, its links serve, and the host's listener is its callback.
 * A start, so it runs in a JVM of its own (surefire execution app-start), as the other AppStart tests do. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStartTest.StartApplication.class)
public class AppStartBAAHostJoinTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theAppsStartReadiesTheModuleAndItsImportButtonReachesTheHost() throws Exception {
        assertTrue(BAASDK.isReady());
        assertNotNull(BACSDK.getHostInfoExtractor());
        assertTrue(UrlDistributor.isRegistered("lanrovan://bind_nbkbank"));

        BAASDK.getInstance().setHost("https://ebank.example");
        server.store.put(EbankEndpoints.BANKS, Collections.singletonList(NbkLoginFlowTest.testBank()));

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NeutronManage.getInstance().openUrl(host, "nt://sdk-ebank-login/loginByBankIdPage?bankId=3");
        Intent intent = shadowOf(host).getNextStartedActivity();
        NbkLoginActivity page = Robolectric.buildActivity(NbkLoginActivity.class, intent).setup().get();
        final TextView title = page.findViewById(R.id.ctvTitle);
        TestHost.waitFor(() -> title.getText().toString().contains("测试银行"));
        // the host app's own bank import, which this app doesn't offer
        page.findViewById(R.id.btn_import_bank).performClick();
        assertEquals("暂时不支持", ShadowToast.getTextOfLatestToast());
    }
}
