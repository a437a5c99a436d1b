package com.lanrovan.sdk.ebanklogin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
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
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkAccessInputLoginType;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkBank;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkBankAccess;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkEntry;
import com.lanrovan.sdk.ebanklogin.BAASDK;
import com.lanrovan.sdk.bindcommon.BACSDK;
import com.lanrovan.sdk.bindcommon.utils.BACSimpleSubscriber;
import com.lanrovan.sdk.ebanklogin.app.activity.BBBaseImportActivity;
import com.lanrovan.sdk.ebanklogin.app.activity.BankParseActivity;
import com.lanrovan.sdk.ebanklogin.app.activity.BankSdkStatusActivity;
import com.lanrovan.sdk.ebanklogin.app.activity.NbkLoginTrackActivity;
import com.lanrovan.sdk.ebanklogin.app.activity.NbkNameExplainActivity;
import com.lanrovan.sdk.ebanklogin.app.activity.NbkLoginActivity;
import com.lanrovan.sdk.ebanklogin.app.dialog.BAAErrorDialog;
import com.lanrovan.sdk.ebanklogin.app.dialog.BAANbkLoginVerifyDialog;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import standin.EbankEndpoints;
import standin.StandInServer;
import standin.TestHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The bank login page, opened by its route, logging in at the stand-in e-bank server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class NbkLoginFlowTest {
    private static final long BANK_ID = 3;
    private StandInServer server;
    private Activity host;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        TestHost.init();
        server = StandInServer.start();
        // the e-bank backend's own host, whatever debug host an earlier bill-import start left set
        BAASDK.getInstance().setHost("https://ebank.example");
        SDKManager.getInstance().launchSdks(Arrays.<Class<? extends SDKLauncher>>asList(BACSDKLauncher.class, BAASDKLauncher.class));
        stopLoader();
        LoadManager.getInstance().getLoader(BAABindLoader.class).restart();

        server.store.put(EbankEndpoints.BANKS, Collections.singletonList(testBank()));
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // as leaving a status page does: its timer ends
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        stopLoader();
        server.stop();
    }

    @Test
    public void theRightPasswordAndTheBanksSmsCodeLogInAndTheImportEndsOnTheParsePage() throws Exception {
        accounts().put(EbankEndpoints.account(BANK_ID, "li"), new EbankEndpoints.Account("secret2", true));
        NbkLoginActivity page = openLoginPage();
        submit(page, "li", "secret2");

        TestHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof BAANbkLoginVerifyDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog verify = ShadowDialog.getLatestDialog();
        String code = EbankEndpoints.tasks(server).values().iterator().next().smsCode;
        ((EditText) verify.findViewById(R.id.etVerify)).setText(code);
        verify.findViewById(R.id.confirmBtn).performClick();

        final Intent parse = waitForStarted(page);
        assertEquals(BankParseActivity.class.getName(), parse.getComponent().getClassName());
        final String entryId = parse.getStringExtra("key_account");
        // The import is seen running (886), then done (888); the loader asks every five seconds.
        TestHost.waitFor(() -> importStatus(entryId) == 886 || importStatus(entryId) == 888);
        TestHost.waitFor(() -> importStatus(entryId) == 888);

        BankParseActivity parsePage = Robolectric.buildActivity(BankParseActivity.class, parse).setup().get();
        assertEquals(View.VISIBLE, parsePage.findViewById(R.id.success_view).getVisibility());

        // The user has agreed now, so the next login page starts with the agreement ticked.
        final CheckBox consent = openLoginPage().findViewById(R.id.cbConsent);
        TestHost.waitFor(consent::isChecked);
    }

    @Test
    public void backLeavesAParsePageOpenedOnAnImportAlreadyDone() throws Exception {
        accounts().put(EbankEndpoints.account(BANK_ID, "wu"), new EbankEndpoints.Account("secret8", false));
        NbkLoginActivity page = openLoginPage();
        submit(page, "wu", "secret8");
        Intent parse = waitForStarted(page);
        final String entryId = parse.getStringExtra("key_account");
        TestHost.waitFor(() -> importStatus(entryId) == 888);

        BankParseActivity parsePage = Robolectric.buildActivity(BankParseActivity.class, parse).setup().get();
        parsePage.onBackPressed();
        assertTrue(parsePage.isFinishing());
    }

    @Test
    public void aParsePageOpenedByItsRouteOnAnImportAlreadyDoneCountsTheEntrysBills() throws Exception {
        accounts().put(EbankEndpoints.account(BANK_ID, "sun"), new EbankEndpoints.Account("secret6", false, "5月账单", "6月账单"));
        NbkLoginActivity page = openLoginPage();
        submit(page, "sun", "secret6");
        final String entryId = waitForStarted(page).getStringExtra("key_account");
        TestHost.waitFor(() -> importStatus(entryId) == 888);

        // later a host page opens the entry's parse through its route
        final List<Object> handedOn = new ArrayList<>();
        IBundle bundle = BundleFactory.getInstance().generateBundle("nt://sdk-ebank-login/gotoParse?entryId=" + entryId);
        bundle.setActivity(host);
        bundle.setCallBack(new INeutronCallBack<Object>() {
            @Override public void onDone(Object data) { handedOn.add(data); }
            @Override public void onError(Error error) { handedOn.add(error); }
        });
        NeutronManage.getInstance().openBundle(bundle);
        ActivityController<BankParseActivity> parse = Robolectric.buildActivity(BankParseActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        opened.add(parse);
        assertTrue(TestHost.shows(parse.get().findViewById(R.id.success_view), "最近12个月中，共搜索到2封账单"));
        parse.get().findViewById(R.id.success_btn).performClick();
        assertEquals(Collections.singletonList("{\"successNum\":2,\"totalNum\":2,\"type\":\"email\"}"), handedOn);
    }

    @Test
    public void anUntickedRememberPasswordLeavesNoPasswordOnTheServer() throws Exception {
        accounts().put(EbankEndpoints.account(BANK_ID, "zhao"), new EbankEndpoints.Account("secret4", false));
        NbkLoginActivity page = openLoginPage();
        ((CheckBox) page.findViewById(R.id.cbMemory)).setChecked(false);
        submit(page, "zhao", "secret4");
        waitForStarted(page);
        assertTrue(EbankEndpoints.passwords(server).isEmpty());
    }

    @Test
    public void theRetryButtonResumesAnImportCutOffByTheBanksSystem() throws Exception {
        // one bill: the import takes two queries, so the bank's system goes down while it runs
        accounts().put(EbankEndpoints.account(BANK_ID, "zhou"), new EbankEndpoints.Account("secret5", false, "5月账单"));
        NbkLoginActivity page = openLoginPage();
        submit(page, "zhou", "secret5");
        Intent parse = waitForStarted(page);
        final String entryId = parse.getStringExtra("key_account");
        @SuppressWarnings("unchecked")
        Set<Long> down = (Set<Long>) server.store.get(EbankEndpoints.BANKS_DOWN);
        down.add(BANK_ID);
        TestHost.waitFor(() -> importStatus(entryId) == 883);

        final BankParseActivity parsePage = Robolectric.buildActivity(BankParseActivity.class, parse).setup().get();
        final View retry = parsePage.findViewById(R.id.interrupt_btn);
        TestHost.waitFor(retry::isShown);
        assertTrue(TestHost.shows(retry, "重新导入"));
        down.clear();
        TestHost.touch(retry);
        TestHost.waitFor(() -> importStatus(entryId) == 888);
        TestHost.waitFor(() -> parsePage.findViewById(R.id.success_view).isShown());
    }

    @Test
    public void afterTheSevenMinutesTheFailureViewOffersDoneOnlyWhichClosesTheParseAndLoginPages() throws Exception {
        accounts().put(EbankEndpoints.account(BANK_ID, "qian"), new EbankEndpoints.Account("secret7", false, "5月账单"));
        NbkLoginActivity page = openLoginPage();
        submit(page, "qian", "secret7");
        Intent parse = waitForStarted(page);
        final BankParseActivity parsePage = Robolectric.buildActivity(BankParseActivity.class, parse).setup().get();
        // The page counts its seven minutes in polls five seconds apart: after its first poll, the count
        // stands where 84 polls leave it, so the next one is past the seven minutes.
        final Field polls = BBBaseImportActivity.class.getDeclaredField("elapsedTicks");
        polls.setAccessible(true);
        TestHost.waitFor(() -> polls.getInt(parsePage) > 0);
        polls.setInt(parsePage, 7 * 60 / 5);
        final View failed = parsePage.findViewById(R.id.faield_view);
        TestHost.waitFor(failed::isShown);
        View done = parsePage.findViewById(R.id.finish_btn);
        assertTrue(done.isShown() && TestHost.shows(done, "完成"));
        for (int other : new int[]{R.id.import_bank_btn, R.id.change_email, R.id.interrupt_btn, R.id.import_manual_btn}) {
            assertFalse(parsePage.findViewById(other).isShown());
        }
        TestHost.touch(done);
        assertTrue(parsePage.isFinishing());
        shadowOf(page).receiveResult(parse, shadowOf(parsePage).getResultCode(), shadowOf(parsePage).getResultIntent());
        assertTrue(page.isFinishing());
    }

    @Test
    public void afterTypingWithThePagesKeyboardBackIsOnTheScreenAndClosesThePage() throws Exception {
        // a bank whose login takes an identity card number, typed on the page's own keyboard
        BACNbkBank bank = testBank();
        bank.bankAccess.get(0).accessInputLoginTypes.get(0).parseRule = "identity";
        server.store.put(EbankEndpoints.BANKS, Collections.singletonList(bank));
        NbkLoginActivity page = openLoginPage();
        EditText account = (EditText) page.findViewById(R.id.etAccont);
        TestHost.touch(account);
        View keyboard = page.findViewById(R.id.kbIdentity);
        assertTrue(keyboard.isShown());
        // the page may hold the account last logged in at this bank
        int held = account.getText().length();
        TestHost.touch(keyboard);
        TestHost.touch(keyboard);
        assertEquals(held + 2, account.getText().length());
        // the password field takes the system's keyboard, and the page's own one goes
        TestHost.touch(page.findViewById(R.id.etPassword));
        assertFalse(keyboard.isShown());
        View back = page.findViewById(R.id.ivBack);
        int[] at = new int[2];
        back.getLocationInWindow(at);
        assertTrue(at[1] + back.getHeight() <= back.getRootView().getHeight());
        TestHost.touch(back);
        assertTrue(page.isFinishing());
    }

    @Test
    public void theParsePageListsTheImportsStepsEndsOnTheAccountsBillsAndDoneClosesIt() throws Exception {
        accounts().put(EbankEndpoints.account(BANK_ID, "sun"), new EbankEndpoints.Account("secret6", false, "5月账单", "6月账单"));
        final List<Object> handedOn = new ArrayList<>();
        NbkLoginActivity page = openLoginPage(new INeutronCallBack<Object>() {
            @Override public void onDone(Object data) { handedOn.add(data); }
            @Override public void onError(Error error) { handedOn.add(error); }
        });
        submit(page, "sun", "secret6");
        // the parse page the login page starts, open while the import runs
        Intent parse = waitForStarted(page);
        BankParseActivity parsePage = Robolectric.buildActivity(BankParseActivity.class, parse).setup().get();
        final View success = parsePage.findViewById(R.id.success_view);
        TestHost.waitFor(() -> TestHost.shows(success, "共搜索到"));
        assertTrue(TestHost.shows(success, "最近12个月中，共搜索到2封账单"));
        assertFalse(parsePage.findViewById(R.id.faield_view).isShown());
        ListView list = parsePage.findViewById(R.id.listview);
        for (String step : new String[]{"已登录测试银行，开始导入账单", "已导入账单：5月账单", "已导入账单：6月账单"}) {
            boolean listed = false;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                listed |= TestHost.shows(list.getAdapter().getView(i, null, list), step);
            }
            assertTrue(step, listed);
        }
        // Done closes the parse page, and on its result the login page; the route's caller gets the count once.
        parsePage.findViewById(R.id.success_btn).performClick();
        assertTrue(parsePage.isFinishing());
        shadowOf(page).receiveResult(parse, shadowOf(parsePage).getResultCode(), shadowOf(parsePage).getResultIntent());
        assertTrue(page.isFinishing());
        assertEquals(Collections.singletonList("{\"successNum\":2,\"totalNum\":2,\"type\":\"email\"}"), handedOn);
    }

    @Test
    public void aWrongPasswordShowsTheBanksRefusalAndStaysOnThePage() throws Exception {
        accounts().put(EbankEndpoints.account(BANK_ID, "zhang"), new EbankEndpoints.Account("secret1", false));
        NbkLoginActivity page = openLoginPage();
        submit(page, "zhang", "wrong-one");

        TestHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof BAAErrorDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog error = ShadowDialog.getLatestDialog();
        assertEquals("用户名或密码错误", ((TextView) error.findViewById(R.id.tvError)).getText().toString());
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void theNameHelpOpensTheExplanationWithTheBanksPhone() throws Exception {
        NbkLoginActivity page = openLoginPage();
        page.findViewById(R.id.tvUserNameHelp).performClick();
        Intent explain = shadowOf(page).getNextStartedActivity();
        assertEquals(NbkNameExplainActivity.class.getName(), explain.getComponent().getClassName());
        NbkNameExplainActivity explainPage = Robolectric.buildActivity(NbkNameExplainActivity.class, explain).setup().get();
        String text = ((TextView) explainPage.findViewById(R.id.tvBankPhone)).getText().toString();
        assertTrue(text, text.contains("测试银行") && text.contains("95500"));
        TestHost.touch(page.findViewById(R.id.ivBack));
        assertTrue(page.isFinishing());
    }

    @Test
    public void theImportStatusPageFollowsTheImportToItsEndAndReturnsOk() throws Exception {
        accounts().put(EbankEndpoints.account(BANK_ID, "wang"), new EbankEndpoints.Account("secret3", false));
        NbkLoginActivity page = openLoginPage();
        submit(page, "wang", "secret3");
        Intent parse = waitForStarted(page);

        BankSdkStatusActivity statusPage = openStatusPage(parse);
        final View ok = statusPage.findViewById(R.id.ok_btn);
        TestHost.waitFor(ok::isEnabled);
        // the progress circle stays, its search line gives way to the success line; no error
        assertTrue(statusPage.findViewById(R.id.all_normal_layout).isShown());
        assertTrue(statusPage.findViewById(R.id.suc_status_layout).isShown());
        assertFalse(statusPage.findViewById(R.id.search_layout).isShown());
        assertFalse(statusPage.findViewById(R.id.all_error_layout).isShown());
        ok.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(statusPage).getResultCode());
        assertTrue(statusPage.isFinishing());
    }

    @Test
    public void anImportCutOffShowsItsErrorAndTheRetryButtonOnTheImportStatusPageAndRetryShowsTheProgressAgain() throws Exception {
        accounts().put(EbankEndpoints.account(BANK_ID, "zheng"), new EbankEndpoints.Account("secret9", false, "5月账单"));
        NbkLoginActivity page = openLoginPage();
        submit(page, "zheng", "secret9");
        Intent parse = waitForStarted(page);
        @SuppressWarnings("unchecked")
        Set<Long> down = (Set<Long>) server.store.get(EbankEndpoints.BANKS_DOWN);
        down.add(BANK_ID);

        BankSdkStatusActivity statusPage = openStatusPage(parse);
        final TextView title = statusPage.findViewById(R.id.status_error_title);
        TestHost.waitFor(() -> TestHost.shows(title, "连接中断"));
        assertTrue(title.isShown());
        assertFalse(statusPage.findViewById(R.id.all_normal_layout).isShown());
        assertTrue(statusPage.findViewById(R.id.connect_retry).isShown());
        assertFalse(statusPage.findViewById(R.id.bank_back).isShown());

        down.clear();
        TestHost.touch(statusPage.findViewById(R.id.connect_retry));
        assertTrue(statusPage.findViewById(R.id.all_normal_layout).isShown());
        assertFalse(title.isShown());
    }

    @Test
    public void anEntryOpenedForCreditCardsAtABankWithoutThemClosesOnTheNoAccessMessageAlone() throws Exception {
        // the entry's login type is no longer offered, so the page starts from the bank's accesses
        BACNbkEntry entry = new BACNbkEntry();
        entry.mId = 1001;
        entry.entryName = "li";
        entry.nbkBank = testBank();
        entry.accessName = "personal";
        entry.nbkInputType = 2;
        ((java.util.Map<Long, BACNbkEntry>) server.store.get(EbankEndpoints.ENTRIES)).put(entry.mId, entry);
        Params params = new Params();
        params.put("entryId", "1001");
        params.put("show_all_login_tab", "true");
        new BAANeutron().openLoginByEntryIdPage(host, params, null);
        NbkLoginActivity page = Robolectric.buildActivity(NbkLoginActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        TestHost.waitFor(page::isFinishing);
        // a data error would follow the bank's reload
        for (long end = System.currentTimeMillis() + 2000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theLoginHistoryListsTheLoginThatGotThrough() throws Exception {
        BACSDK.getMsgPackRemoteClient().setApiHost("https://money.example");
        accounts().put(EbankEndpoints.account(BANK_ID, "wang"), new EbankEndpoints.Account("secret3", false));
        submit(openLoginPage(), "wang", "secret3");
        TestHost.waitFor(() -> !EbankEndpoints.tasks(server).isEmpty() && EbankEndpoints.tasks(server).values().iterator().next().checked);

        NbkLoginTrackActivity history = Robolectric.buildActivity(NbkLoginTrackActivity.class).setup().get();
        final ExpandableListView list = history.findViewById(R.id.elvRecordView);
        TestHost.waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 1);
        View row = list.getExpandableListAdapter().getChildView(0, 0, true, null, list);
        String name = ((TextView) row.findViewById(R.id.tvImpNbkName)).getText().toString();
        assertTrue(name, name.contains("测试银行"));
    }

    /**
     * The loader is the app's one for all tests: it drops its work, and its polling, scheduled on
     * this test's main looper, is stopped while that looper runs, so the next test's polling starts.
     */
    /** The e-bank tests' bank 3, 测试银行: one personal access that logs in by account and password. */
    public static BACNbkBank testBank() {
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
        bank.phone = "95500";
        bank.isAvailable = true;
        bank.loginTypes = new ArrayList<>();
        bank.bankAccess = new ArrayList<>(Collections.singletonList(access));
        return bank;
    }

    static void stopLoader() {
        BAABindLoader loader = LoadManager.getInstance().getLoader(BAABindLoader.class);
        loader.reset();
        loader.observeEntryProgress(0).subscribe(new BACSimpleSubscriber()).unsubscribe();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int importStatus(String entryId) {
        BillBaseResult result = BAAStatusWarehouse.getInstance().fetchAllStatus().getResult(entryId);
        return result == null ? 0 : result.getStatus();
    }

    @SuppressWarnings("unchecked")
    private java.util.Map<String, EbankEndpoints.Account> accounts() {
        return (java.util.Map<String, EbankEndpoints.Account>) server.store.get(EbankEndpoints.ACCOUNTS);
    }

    /** Opens the page through its route, as a host page does, and waits for the bank's form. */
    private NbkLoginActivity openLoginPage() throws Exception {
        return openLoginPage(null);
    }

    private NbkLoginActivity openLoginPage(INeutronCallBack<Object> register) throws Exception {
        Params params = new Params();
        params.put("bankId", String.valueOf(BANK_ID));
        params.put("auto_switch_key", "true");
        new BAANeutron().openLoginByBankIdPage(host, params, register);
        Intent intent = shadowOf(host).getNextStartedActivity();
        final NbkLoginActivity page = Robolectric.buildActivity(NbkLoginActivity.class, intent).setup().get();
        final TextView title = page.findViewById(R.id.ctvTitle);
        TestHost.waitFor(() -> title.getText().toString().contains("测试银行"));
        return page;
    }

    private BankSdkStatusActivity openStatusPage(Intent parse) {
        Intent status = new Intent(host, BankSdkStatusActivity.class).putExtra("entryId", Long.parseLong(parse.getStringExtra("key_account")));
        ActivityController<BankSdkStatusActivity> controller = Robolectric.buildActivity(BankSdkStatusActivity.class, status).setup();
        opened.add(controller);
        return controller.get();
    }

    private static void submit(NbkLoginActivity page, String name, String password) {
        ((EditText) page.findViewById(R.id.etAccont)).setText(name);
        ((EditText) page.findViewById(R.id.etPassword)).setText(password);
        ((CheckBox) page.findViewById(R.id.cbConsent)).setChecked(true);
        page.findViewById(R.id.tvConfirm).performClick();
    }

    private static Intent waitForStarted(final NbkLoginActivity page) throws Exception {
        final Intent[] started = new Intent[1];
        TestHost.waitFor(() -> (started[0] = shadowOf(page).getNextStartedActivity()) != null);
        assertTrue(started[0].hasExtra("key_account"));
        return started[0];
    }
}
