package com.lanrovan.sdk.ebanklogin;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.neutron.router.BundleFactory;
import com.lanrovan.android.neutron.router.IBundle;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.Params;
import com.lanrovan.lib.common.sdk.SDKLauncher;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.extension.loader.LoadManager;
import com.lanrovan.sdk.billbase.BillBaseResult;
import com.lanrovan.sdk.bindcommon.BACSDKLauncher;
import com.lanrovan.sdk.ebanklogin.app.activity.BankParseActivity;
import com.lanrovan.sdk.ebanklogin.app.activity.NbkLoginActivity;
import com.lanrovan.sdk.ebanklogin.loader.BAABindLoader;
import com.lanrovan.sdk.ebanklogin.warehouse.BAAStatusWarehouse;
import com.sdkebanklogin.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import standin.EbankEndpoints;
import standin.StandInServer;
import standin.TestHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The parse page of an e-bank entry, opened by its route once the entry's import is over. */
@RunWith(RobolectricTestRunner.class)
public class BankParsePageTest {
    private StandInServer server;
    private Activity host;
    private final List<ActivityController<?>> pages = new ArrayList<>();

    @Before
    public void setUp() {
        TestHost.init();
        server = StandInServer.start();
        BAASDK.getInstance().setHost("https://ebank.example");
        SDKManager.getInstance().launchSdks(Arrays.<Class<? extends SDKLauncher>>asList(BACSDKLauncher.class, BAASDKLauncher.class));
        NbkLoginFlowTest.stopLoader();
        LoadManager.getInstance().getLoader(BAABindLoader.class).restart();
        server.store.put(EbankEndpoints.BANKS, Collections.singletonList(NbkLoginFlowTest.testBank()));
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        // the progress list's own timer ends on its next tick on the main looper
        for (long end = System.currentTimeMillis() + 1000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (ActivityController<?> page : pages) {
            page.pause().stop().destroy();
        }
        NbkLoginFlowTest.stopLoader();
        server.stop();
    }

    @Test
    public void aParsePageOpenedOnAnImportAlreadyDoneCountsTheEntrysBills() throws Exception {
        ((Map<String, EbankEndpoints.Account>) server.store.get(EbankEndpoints.ACCOUNTS))
                .put(EbankEndpoints.account(3, "sun"), new EbankEndpoints.Account("secret6", false, "5月账单", "6月账单"));
        Params params = new Params();
        params.put("bankId", "3");
        params.put("auto_switch_key", "true");
        new BAANeutron().openLoginByBankIdPage(host, params, null);
        final NbkLoginActivity login = open(NbkLoginActivity.class, shadowOf(host).getNextStartedActivity());
        final TextView title = login.findViewById(R.id.ctvTitle);
        TestHost.waitFor(() -> title.getText().toString().contains("测试银行"));
        ((EditText) login.findViewById(R.id.etAccont)).setText("sun");
        ((EditText) login.findViewById(R.id.etPassword)).setText("secret6");
        ((CheckBox) login.findViewById(R.id.cbConsent)).setChecked(true);
        login.findViewById(R.id.tvConfirm).performClick();
        final Intent[] started = new Intent[1];
        TestHost.waitFor(() -> (started[0] = shadowOf(login).getNextStartedActivity()) != null);
        final String entryId = started[0].getStringExtra("key_account");
        TestHost.waitFor(() -> {
            BillBaseResult result = BAAStatusWarehouse.getInstance().fetchAllStatus().getResult(entryId);
            return result != null && result.getStatus() == 888;
        });

        // later a host page opens the entry's parse through its route
        final List<Object> handedOn = new ArrayList<>();
        IBundle bundle = BundleFactory.getInstance().generateBundle("nt://sdk-ebank-login/gotoParse?entryId=" + entryId);
        bundle.setActivity(host);
        bundle.setCallBack(new INeutronCallBack<Object>() {
            @Override public void onDone(Object data) { handedOn.add(data); }
            @Override public void onError(Error error) { handedOn.add(error); }
        });
        NeutronManage.getInstance().openBundle(bundle);
        BankParseActivity parse = open(BankParseActivity.class, shadowOf(host).getNextStartedActivity());
        assertTrue(TestHost.shows(parse.findViewById(R.id.success_view), "最近12个月中，共搜索到2封账单"));
        parse.findViewById(R.id.success_btn).performClick();
        assertEquals(Collections.singletonList("{\"successNum\":2,\"totalNum\":2,\"type\":\"email\"}"), handedOn);
    }

    private <T extends Activity> T open(Class<T> page, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(page, intent).setup();
        pages.add(controller);
        return controller.get();
    }
}
