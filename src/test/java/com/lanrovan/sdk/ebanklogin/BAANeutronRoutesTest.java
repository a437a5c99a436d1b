package com.lanrovan.sdk.ebanklogin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrovan.android.billimport.listener.BIAllStatusManager;
import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.neutron.router.BundleFactory;
import com.lanrovan.android.neutron.router.IBundle;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.providentfundandroidapp.util.LinkConfig;
import com.lanrovan.lib.common.sdk.SDKLauncher;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.extension.app.AppContextStatic;
import com.lanrovan.lib.extension.loader.LoadManager;
import com.lanrovan.sdk.billbase.BillBaseResult;
import com.lanrovan.sdk.bindcommon.BACSDKLauncher;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkBank;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkEntry;
import com.lanrovan.sdk.bindcommon.vo.BACNbkLoginActuator;
import com.lanrovan.sdk.bindcommon.vo.BACNbkStatus;
import com.lanrovan.sdk.ebanklogin.app.activity.BAAAccountsMgrActivity;
import com.lanrovan.sdk.ebanklogin.app.activity.NbkLoginActivity;
import com.lanrovan.sdk.ebanklogin.app.dialog.BAANbkLoginVerifyDialog;
import com.lanrovan.sdk.ebanklogin.app.dialog.BAAProblemDialog;
import com.lanrovan.sdk.ebanklogin.app.dialog.BAAStockAgreementDialog;
import com.lanrovan.sdk.ebanklogin.helper.BAACacheHelper;
import com.lanrovan.sdk.ebanklogin.loader.BAABindLoader;
import com.lanrovan.sdk.ebanklogin.protocol.result.bank.BAAEntryListResult;
import com.lanrovan.sdk.ebanklogin.protocol.vo.BAABroker;
import com.lanrovan.sdk.ebanklogin.utils.BAAACache;
import com.lanrovan.sdk.ebanklogin.utils.BAAAllParseError;
import com.lanrovan.sdk.ebanklogin.utils.BAAJsonSerializationUtils;
import com.lanrovan.sdk.ebanklogin.utils.BAALoginError;
import com.lanrovan.sdk.ebanklogin.warehouse.BAAStatusWarehouse;
import com.sdkebanklogin.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.EbankEndpoints;
import standin.StandInServer;
import standin.TestHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The e-bank routes as their callers open them (nt://sdk-ebank-login/..., nt://sdk-ebank/...), through the router. */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("unchecked")
public class BAANeutronRoutesTest {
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
        // the app's links, as its start registers them (MainApplicationLike)
        LinkConfig.registerProcessors();
        NbkLoginFlowTest.stopLoader();
        LoadManager.getInstance().getLoader(BAABindLoader.class).restart();
        // no entry left busy, or refreshed a moment ago, by an earlier test
        BAAStatusWarehouse.getInstance().clear();
        BAAACache.getInstance(AppContextStatic.getContext()).clear();

        BACNbkBank bank = NbkLoginFlowTest.testBank();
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
        NbkLoginFlowTest.stopLoader();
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
        final NbkLoginActivity page = open("nt://sdk-ebank-login/loginByEntryIdPage?entryId=" + ENTRY_ID + "&last_activity_key=true", null);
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

    @Test
    public void leavingTheLoginPageBeforeAnyParseTellsTheCallerTheImportWasCancelled() throws Exception {
        final List<Object> heard = new CopyOnWriteArrayList<>();
        NbkLoginActivity page = open("nt://sdk-ebank-login/loginByEntryIdPage?entryId=" + ENTRY_ID, new INeutronCallBack() {
            @Override public void onDone(Object o) { heard.add(o); }
            @Override public void onError(Error e) { heard.add(e); }
        });
        page.findViewById(R.id.ivBack).performClick();
        assertTrue(page.isFinishing());
        assertEquals(1, heard.size());
        assertEquals(BAAAllParseError.TYPE.PARSE_CANCEL, ((BAAAllParseError) heard.get(0)).getType());
    }

    @Test
    public void aSilentReLoginIsFollowedThroughTheStatusAndProgressRoutes() throws Exception {
        assertEquals(false, call("nt://sdk-ebank-login/isEntryBindDoing?entryId=" + ENTRY_ID).done);
        final List<BACNbkLoginActuator> progress = new ArrayList<>();
        Answer stream = call("nt://sdk-ebank/asProgress?entryId=" + ENTRY_ID, progress);

        Answer login = call("nt://sdk-ebank-login/loginByEntryId?entryId=" + ENTRY_ID);
        assertNull(login.error);
        assertEquals(true, call("nt://sdk-ebank-login/isEntryBindDoing?entryId=" + ENTRY_ID).done);

        TestHost.waitFor(() -> !progress.isEmpty() && last(progress) != null
                && last(progress).getLastExecutorStatus().status == BACNbkStatus.ImportSuccessful);
        assertNull(stream.error);
        Object status = new JSONObject((String) call("nt://sdk-ebank/asProgressList").done).get(String.valueOf(ENTRY_ID));
        assertEquals(888, new JSONObject(String.valueOf(status)).getInt("status"));
        // the finished login leaves the loader at its next round
        TestHost.waitFor(() -> Boolean.FALSE.equals(call("nt://sdk-ebank-login/isEntryBindDoing?entryId=" + ENTRY_ID).done));

        call("nt://sdk-ebank/unSubscribeAsProgressEntryId?entryId=" + ENTRY_ID);
        assertNull(LoadManager.getInstance().getLoader(BAABindLoader.class).getSubscription(ENTRY_ID));
        // a bad entry id is refused
        assertNotNull(call("nt://sdk-ebank-login/isEntryBindDoing?entryId=x").error);
    }

    @Test
    public void theVerifyDialogRouteSendsTheBanksSmsCodeAndCancelEndsAWaitingLogin() throws Exception {
        accounts().put(EbankEndpoints.account(BANK_ID, "li"), new EbankEndpoints.Account("secret2", true));
        call("nt://sdk-ebank-login/loginByEntryId?entryId=" + ENTRY_ID);
        waitForSmsCode();
        call("nt://sdk-ebank-login/showEBankVerifyDialogEntry?entryId=" + ENTRY_ID + "&cardNo=6222");
        Dialog verify = ShadowDialog.getLatestDialog();
        assertTrue(verify instanceof BAANbkLoginVerifyDialog && verify.isShowing());
        ((EditText) verify.findViewById(R.id.etVerify)).setText(EbankEndpoints.tasks(server).values().iterator().next().smsCode);
        verify.findViewById(R.id.confirmBtn).performClick();
        TestHost.waitFor(() -> {
            BillBaseResult result = BAAStatusWarehouse.getInstance().fetchAllStatus().getResult(String.valueOf(ENTRY_ID));
            return result != null && result.getStatus() == 888;
        });

        // the next login (once the loader let the finished one go, and past the refresh guard)
        // waits for its code again, and cancelling it leaves the entry free
        TestHost.waitFor(() -> Boolean.FALSE.equals(call("nt://sdk-ebank-login/isEntryBindDoing?entryId=" + ENTRY_ID).done));
        BAAACache.getInstance(AppContextStatic.getContext()).clear();
        call("nt://sdk-ebank-login/loginByEntryId?entryId=" + ENTRY_ID);
        waitForSmsCode();
        call("nt://sdk-ebank-login/cancelWaitAction?entryId=" + ENTRY_ID);
        TestHost.waitFor(() -> Boolean.FALSE.equals(call("nt://sdk-ebank-login/isEntryBindDoing?entryId=" + ENTRY_ID).done));
    }

    @Test
    public void aLoginCutOffByTheBanksSystemResumesThroughItsRoute() throws Exception {
        @SuppressWarnings("unchecked")
        final Set<Long> down = (Set<Long>) server.store.get(EbankEndpoints.BANKS_DOWN);
        down.add(BANK_ID);
        call("nt://sdk-ebank-login/loginByEntryId?entryId=" + ENTRY_ID);
        TestHost.waitFor(() -> status() == 883);

        down.clear();
        call("nt://sdk-ebank-login/doResumeLoginImport?entryId=" + ENTRY_ID);
        TestHost.waitFor(() -> status() == 888);
    }

    /** getAllStatus's callback hears a saved entry's import, started by startOneAccount, through to its end. */
    @Test
    public void theAllStatusCallbackHearsAnImportStartedForOneAccountToItsEnd() throws Exception {
        // The test device has no native library folder; Fresco's loader (started by the bill-import manager) wants one.
        org.robolectric.RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir =
                org.robolectric.RuntimeEnvironment.getApplication().getCacheDir().getPath();
        final List<Object> heard = new CopyOnWriteArrayList<>();
        long before = System.currentTimeMillis();
        IBundle bundle = BundleFactory.getInstance().generateBundle("nt://sdk-billimport/getAllStatus");
        bundle.setActivity(host);
        bundle.setCallBack(new INeutronCallBack() {
            @Override public void onDone(Object o) { heard.add(String.valueOf(o)); }
            @Override public void onError(Error e) { heard.add(e); }
        });
        NeutronManage.getInstance().openBundle(bundle);
        // the bill-import manager, started by that route when the app has not yet, set its debug hosts: back to this test's
        BAASDK.getInstance().setHost("https://ebank.example");
        com.lanrovan.sdk.bindcommon.BACSDK.getMsgPackRemoteClient().setApiHost("https://money.example");
        call("nt://sdk-billimport/startOneAccount?account=" + ENTRY_ID);
        try {
            TestHost.waitFor(() -> heard.toString().contains("\"status\":888"));
        } finally {
            BIAllStatusManager.getInstance().stopPolling();
        }
        // the import's end carries the time its parsing started, not its progress
        for (Object status : heard) {
            if (String.valueOf(status).contains("\"status\":888")) {
                assertTrue(new JSONObject(String.valueOf(status)).getJSONObject(String.valueOf(ENTRY_ID)).getLong("parse_start_time") >= before);
            }
        }
    }

    private static int status() {
        BillBaseResult result = BAAStatusWarehouse.getInstance().fetchAllStatus().getResult(String.valueOf(ENTRY_ID));
        return result == null ? 0 : result.getStatus();
    }

    @Test
    public void theDataRoutesAnswerFromTheServersBanksAndEntries() throws Exception {
        final Answer banks = call("nt://sdk-ebank/getBankList?force_to_refresh=true");
        TestHost.waitFor(() -> banks.done != null);
        assertEquals("测试银行", ((List<BACNbkBank>) banks.done).get(0).bankName);
        // the list fetched is kept on the device
        TestHost.waitFor(() -> {
            final Answer local = call("nt://sdk-ebank-login/getLocalBankList");
            TestHost.waitFor(() -> local.done != null || local.error != null);
            return local.done != null && ((List<BACNbkBank>) local.done).get(0).bankId == BANK_ID;
        });

        BAABroker broker = new BAABroker();
        broker.brokerId = "12";
        broker.name = "测试证券";
        broker.valid = true;
        server.store.put(EbankEndpoints.BROKERS, Collections.singletonList(broker));
        final Answer brokers = call("nt://sdk-ebank/getBrokerList?force_to_refresh=true");
        TestHost.waitFor(() -> brokers.done != null);
        assertEquals("测试证券", ((List<BAABroker>) brokers.done).get(0).name);

        final Answer list = call("nt://sdk-ebank/getMsgEntryList?force_to_refresh=true");
        TestHost.waitFor(() -> list.done != null);
        assertEquals(ENTRY_ID, ((List<BACNbkEntry>) list.done).get(0).mId);
        final Answer entry = call("nt://sdk-ebank/getEntry?entryId=" + ENTRY_ID);
        TestHost.waitFor(() -> entry.done != null);
        assertEquals("li", ((BACNbkEntry) entry.done).entryName);

        final Answer closed = call("nt://sdk-ebank/closeAutoSyncEntryId?entryId=" + ENTRY_ID);
        TestHost.waitFor(() -> closed.done != null);
        assertFalse(entries().get(ENTRY_ID).hasPwd);
        assertNull(EbankEndpoints.passwords(server).get(ENTRY_ID));
        final Answer unknown = call("nt://sdk-ebank/closeAutoSyncEntryId?entryId=77");
        TestHost.waitFor(() -> unknown.error != null);
    }

    @Test
    public void theEntryListRouteAnswersAFailedFetchWithAnError() throws Exception {
        // the server fails the entry list, and the device keeps none
        server.store.remove(EbankEndpoints.ENTRIES);
        final Answer list = call("nt://sdk-ebank/getMsgEntryList?force_to_refresh=true");
        TestHost.waitFor(() -> list.error != null || list.done != null);
        assertNotNull(String.valueOf(list.done), list.error);
    }

    @Test
    public void theHelpAndBrokerAgreementRoutesShowTheirDialogs() {
        call("nt://sdk-ebank/getCommonProblemPage");
        assertTrue(ShadowDialog.getLatestDialog() instanceof BAAProblemDialog && ShadowDialog.getLatestDialog().isShowing());
        call("nt://sdk-ebank/getBrokerProtocalPage");
        assertTrue(ShadowDialog.getLatestDialog() instanceof BAAStockAgreementDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    /** What a route answered through its callback: the last value done, or its error. */
    private static class Answer {
        Object done;
        Error error;
    }

    private Answer call(String url) {
        return call(url, null);
    }

    @SuppressWarnings("unchecked")
    private Answer call(String url, final List<BACNbkLoginActuator> stream) {
        final Answer answer = new Answer();
        IBundle bundle = BundleFactory.getInstance().generateBundle(url);
        bundle.setActivity(host);
        bundle.setCallBack(new INeutronCallBack() {
            @Override
            public void onDone(Object o) {
                answer.done = o;
                if (stream != null) {
                    stream.add((BACNbkLoginActuator) o);
                }
            }

            @Override
            public void onError(Error e) {
                answer.error = e;
            }
        });
        NeutronManage.getInstance().openBundle(bundle);
        return answer;
    }

    private static BACNbkLoginActuator last(List<BACNbkLoginActuator> list) {
        return list.get(list.size() - 1);
    }

    private static void waitForSmsCode() throws Exception {
        TestHost.waitFor(() -> {
            BACNbkLoginActuator actuator = LoadManager.getInstance().getLoader(BAABindLoader.class).findActuator(ENTRY_ID);
            return actuator != null && actuator.getLastExecutorStatus() != null
                    && actuator.getLastExecutorStatus().status == BACNbkStatus.WaitInteractions;
        });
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
     * The login went through at the server and the entry's import ran to its end (888); the form
     * left for the app's account page (lanrovan://account).
     */
    private static void assertLoggedInAndImported(NbkLoginActivity page) throws Exception {
        TestHost.waitFor(() -> {
            BillBaseResult result = BAAStatusWarehouse.getInstance().fetchAllStatus().getResult(String.valueOf(ENTRY_ID));
            return result != null && result.getStatus() == 888;
        });
        assertEquals(BAAAccountsMgrActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
        // the login also refreshed the entry list the device keeps, so no fetch of it runs on into a later test
        TestHost.waitFor(() -> BAAJsonSerializationUtils.readJson(BAAEntryListResult.class, "baasdk", "BAAEntryListResult") != null);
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
