package com.lanrovan.android.sdkemaillogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lanrovan.android.neutron.router.Params;
import com.lanrovan.android.sdkemaillogin.activity.ErMailParseActivity;
import com.lanrovan.android.sdkemaillogin.activity.ErNewMailAddActivity;
import com.lanrovan.android.sdkemaillogin.bridge.ErEmailRefreshCallBackImp;
import com.lanrovan.android.sdkemaillogin.warehouse.ErStatusManager;
import com.lanrovan.android.sdkemaillogin.warehouse.ErStatusWarehouse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.EmailloginEndpoints;
import standin.StandInServer;
import standin.TestHost;

@RunWith(RobolectricTestRunner.class)
public class ErEmailImportTest {
    private static final String MAIL = "li@qq.com";
    private StandInServer server;
    private String finished;

    @Before
    public void setUp() {
        TestHost.init();
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The login route's form logs the mailbox in and its bills come in one poll at a time. */
    @Test
    public void addedMailboxIsLoggedInAndItsImportProgressesToTheEnd() throws Exception {
        server.store.put(EmailloginEndpoints.MAILBOX + MAIL, "[{\"bank\":\"ICBC\",\"bankId\":1,\"cardNo\":\"1234\",\"holder\":\"Li\"},"
                + "{\"bank\":\"CMB\",\"bankId\":2,\"cardNo\":\"5678\",\"holder\":\"Li\"}]");
        EmailRefreshSDK.setCallBack(new ErEmailRefreshCallBackImp() {
            @Override public void handleUrl(Activity context, String action) { }
            @Override public void openFeedBack(Activity context) { }
            @Override public void openSecurityStatement(Activity context) { }
            @Override public void openEBankImport(Activity context, int bankId) { }
            @Override public void parseCancel(String email) { }
            @Override public void parseFinished(String flag, String email, String suc) {
                finished = email + " " + suc;
            }
        });
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Params params = new Params();
        params.put("email", MAIL);
        new EmailRefreshNeutronService().startRefreshEmail(host, params, null);
        Intent form = shadowOf(host).getNextStartedActivity();

        final ErNewMailAddActivity activity = Robolectric.buildActivity(ErNewMailAddActivity.class, form).setup().get();
        ((EditText) activity.findViewById(R.id.email_pwd_et)).setText("secret");
        ((CheckBox) activity.findViewById(R.id.protocol_checkbox)).setChecked(true);
        activity.findViewById(R.id.email_add_btn).performClick();
        final Intent[] parse = new Intent[1];
        TestHost.waitFor(() -> (parse[0] = shadowOf(activity).getNextStartedActivity()) != null);

        assertEquals(ErMailParseActivity.class.getName(), parse[0].getComponent().getClassName());
        ErStatusWarehouse warehouse = ErStatusManager.getInstance().getWarehouse();
        assertEquals(886, warehouse.getStatus(MAIL));
        assertTrue(parse[0].getStringExtra("key_tid").startsWith("t"));

        ErStatusManager.getInstance().checkImportStatus();
        TestHost.waitFor(() -> warehouse.countCreditCardStoreInfos(MAIL) == 1);
        assertEquals(886, warehouse.getStatus(MAIL));

        ErStatusManager.getInstance().checkImportStatus();
        TestHost.waitFor(() -> warehouse.getStatus(MAIL) == 888);
        assertEquals(2, warehouse.countCreditCardStoreInfos(MAIL));
        assertEquals(MAIL + " {\"successNum\":2,\"totalNum\":2}", finished);
    }
}
