package com.lanrovan.android.billimport;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.sdkmanuallogin.page.SmlChooseJustBankFragment;
import com.lanrovan.android.sdkmanuallogin.page.SmlManualCardDetailActivity;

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

/** The bill-import and manual-login routes as other parts open them through the router. */
@RunWith(RobolectricTestRunner.class)
public class BillImportRoutesTest {
    private Activity activity;
    private StandInServer server;

    @Before
    public void setUp() {
        TestHost.init();
        // The test device has no native library folder; Fresco's loader (started by the SDK manager) wants one.
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir =
                RuntimeEnvironment.getApplication().getCacheDir().getPath();
        server = StandInServer.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theManualRoutesOpenTheCardFormAndGiveTheChooseBankPage() {
        NeutronManage.getInstance().openUrl(activity, "nt://sdk-manual-login/openManualImport?bankId=4&bankName=Bank%20D");

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SmlManualCardDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(4L, started.getLongExtra("bankId", 0));
        Fragment page = NeutronManage.getInstance().fragmentForUrl("nt://sdk-manual-login/getChooseBankPage");
        assertTrue(page instanceof SmlChooseJustBankFragment);
    }
}
