package com.lanrovan.sdk.ebanklogin;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.neutron.router.BundleFactory;
import com.lanrovan.android.neutron.router.IBundle;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.lib.common.sdk.SDKLauncher;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.extension.app.AppContextStatic;
import com.lanrovan.lib.extension.loader.LoadManager;
import com.lanrovan.sdk.billbase.BillBaseResult;
import com.lanrovan.sdk.bindcommon.BACSDKLauncher;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkAccessInputLoginType;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkBank;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkBankAccess;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkEntry;
import com.lanrovan.sdk.ebanklogin.app.activity.NbkLoginActivity;
import com.lanrovan.sdk.ebanklogin.helper.BAACacheHelper;
import com.lanrovan.sdk.ebanklogin.loader.BAABindLoader;
import com.lanrovan.sdk.ebanklogin.utils.BAAACache;
import com.lanrovan.sdk.ebanklogin.utils.BAALoginError;
import com.lanrovan.sdk.ebanklogin.warehouse.BAAStatusWarehouse;
import com.sdkebanklogin.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import standin.EbankEndpoints;
import standin.StandInServer;
import standin.TestHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The login pages' routes as their callers open them (nt://sdk-ebank-login/...), through the router. */
@RunWith(RobolectricTestRunner.class)
public class BAALoginRoutesTest {
    private static final long BANK_ID = 3;
    private static final long ENTRY_ID = 1000;
    private StandInServer server;
    private Activity host;

    @Before
    public void setUp() {
        TestHost.init();
        server = StandInServer.start();
        BAASDK.getInstance().setHost("https://ebank.example");
        SDKManager.getInstance().launchSdks(Arrays.<Class<? extends SDKLauncher>>asList(BACSDKLauncher.class, BAASDKLauncher.class));
        LoadManager.getInstance().getLoader(BAABindLoader.class).restart();
        // no entry left busy, or refreshed a moment ago, by an earlier test
        BAAStatusWarehouse.getInstance().clear();
        BAAACache.getInstance(AppContextStatic.getContext()).clear();

        BACNbkAccessInputLoginType type = new BACNbkAccessInputLoginType();
        type.bankId = BANK_ID;
        type.accessName = "personal";
        type.type = 1;
        type.parseRule = "account";
        type.pwdTitle = "登录密码";
        type.isAvailable = true;
        BACNbkBankAccess access = new BACNbkBankAccess();
        access.accessName = "personal";
        access.isAvailable = true;
        access.accessInputLoginTypes = new ArrayList<>(Collections.singletonList(type));
        BACNbkBank bank = new BACNbkBank();
        bank.bankId = BANK_ID;
        bank.bankName = "测试银行";
        bank.isAvailable = true;
        bank.loginTypes = new ArrayList<>();
        bank.bankAccess = new ArrayList<>(Collections.singletonList(access));
        server.store.put(EbankEndpoints.BANKS, Collections.singletonList(bank));
        accounts().put(EbankEndpoints.account(BANK_ID, "li"), new EbankEndpoints.Account("secret2", false));

        // the user's entry from an earlier login (agreement given), with the password the server kept
        server.store.put(EbankEndpoints.AGREED, true);
        BACNbkEntry entry = new BACNbkEntry();
        entry.mId = ENTRY_ID;
        entry.entryName = "li";
        entry.nbkBank = bank;
        entry.accessName = "personal";
        entry.nbkInputType = 1;
        entry.hasPwd = true;
        entries().put(ENTRY_ID, entry);
        EbankEndpoints.passwords(server).put(ENTRY_ID, "secret2");
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        LoadManager.getInstance().getLoader(BAABindLoader.class).reset();
        server.stop();
    }

    @Test
    public void theCallersRouteOpensTheBankLoginPage() {
        assertEquals("sdk-ebank-login_loginByBankIdPage_1487406364824_1",
                NeutronManage.getInstance().getTargetCode("nt://sdk-ebank-login/loginByBankIdPage"));
        NeutronManage.getInstance().openUrl(host, "nt://sdk-ebank-login/loginByBankIdPage?bankId=" + BANK_ID);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(NbkLoginActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(BANK_ID, started.getLongExtra("bankId", 0));
    }

    @Test
    public void theSavedEntrysPageShowsItsAccountAndLogsInWithThePasswordGiven() throws Exception {
        entries().get(ENTRY_ID).hasPwd = false;
        final NbkLoginActivity page = open("nt://sdk-ebank-login/loginByEntryIdPage?entryId=" + ENTRY_ID, null);
        final EditText account = page.findViewById(R.id.etAccont);
        TestHost.waitFor(() -> "li".equals(account.getText().toString()));
        assertFalse(account.isEnabled());

        ((EditText) page.findViewById(R.id.etPassword)).setText("secret2");
        page.findViewById(R.id.tvConfirm).performClick();
        assertLoggedInAndImported(page);
    }

    @Test
    public void theAutoRouteLogsTheEntryInWithTheKeptPasswordUntouched() throws Exception {
        BAACacheHelper.setSavePwd(BANK_ID, true);
        NbkLoginActivity page = open("nt://sdk-ebank-login/loginByEntryIdPageAuto?entryId=" + ENTRY_ID
                + "&do_auto_login_entry=true&last_activity_key=true", null);
        assertLoggedInAndImported(page);
    }

    @Test
    public void theAutoRouteRefusesAnEntryThatIsAlreadyImporting() {
        BAAStatusWarehouse.getInstance().setStatus(String.valueOf(ENTRY_ID), 886);
        final Throwable[] error = new Throwable[1];
        IBundle bundle = BundleFactory.getInstance().generateBundle(
                "nt://sdk-ebank-login/loginByEntryIdPageAuto?entryId=" + ENTRY_ID + "&do_auto_login_entry=true");
        bundle.setActivity(host);
        bundle.setCallBack(new INeutronCallBack() {
            @Override
            public void onDone(Object o) {
            }

            @Override
            public void onError(Error e) {
                error[0] = e;
            }
        });
        NeutronManage.getInstance().openBundle(bundle);
        assertTrue(error[0] instanceof BAALoginError);
        assertEquals(BAALoginError.TYPE.IS_BIND_DOING, ((BAALoginError) error[0]).getErrorType());
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    private NbkLoginActivity open(String url, INeutronCallBack callBack) throws Exception {
        IBundle bundle = BundleFactory.getInstance().generateBundle(url);
        bundle.setActivity(host);
        bundle.setCallBack(callBack);
        NeutronManage.getInstance().openBundle(bundle);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(ENTRY_ID, intent.getLongExtra("entryId", 0));
        NbkLoginActivity page = Robolectric.buildActivity(NbkLoginActivity.class, intent).setup().get();
        final TextView title = page.findViewById(R.id.ctvTitle);
        TestHost.waitFor(() -> title.getText().toString().contains("测试银行"));
        return page;
    }

    /**
     * The login went through at the server and the entry's import ran to its end (888); the page
     * asked for the host's account page (lanrovan://account), which nothing serves, so none opened.
     */
    private static void assertLoggedInAndImported(NbkLoginActivity page) throws Exception {
        TestHost.waitFor(() -> {
            BillBaseResult result = BAAStatusWarehouse.getInstance().fetchAllStatus().getResult(String.valueOf(ENTRY_ID));
            return result != null && result.getStatus() == 888;
        });
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @SuppressWarnings("unchecked")
    private Map<String, EbankEndpoints.Account> accounts() {
        return (Map<String, EbankEndpoints.Account>) server.store.get(EbankEndpoints.ACCOUNTS);
    }

    @SuppressWarnings("unchecked")
    private Map<Long, BACNbkEntry> entries() {
        return (Map<Long, BACNbkEntry>) server.store.get(EbankEndpoints.ENTRIES);
    }
}
