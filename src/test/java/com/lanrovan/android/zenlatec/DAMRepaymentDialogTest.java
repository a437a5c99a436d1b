package com.lanrovan.android.zenlatec;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.lanrovan.android.sdkemaillogin.EmailRefreshSDK;
import com.lanrovan.android.zenlatec.app.activity.CompleteCardActivity;
import com.lanrovan.android.zenlatec.app.activity.DAMCardDetailActivity;
import com.lanrovan.android.zenlatec.app.activity.DAMRepayCardListActivity;
import com.lanrovan.android.zenlatec.app.dialog.DAMRepaymentDialog;
import com.lanrovan.android.zenlatec.utils.DAMACache;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.sdk.ebanklogin.BAASDK;
import com.zenlatec.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import standin.TestHost;
import standin.ZenlatecEndpoints;

import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The repayment dialog of the repayment list and the card detail: its rows are reached by a touch, and it marks a card repaid, which the server keeps. */
@RunWith(RobolectricTestRunner.class)
public class DAMRepaymentDialogTest {
    private StandInServer server;

    @Before
    public void setUp() {
        TestHost.init();
        // The test device has no native library folder; Fresco's loader (started by the
        // bill-import SDK the listener is handed to) wants one.
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir =
                RuntimeEnvironment.getApplication().getCacheDir().getPath();
        server = StandInServer.start();
        DebtAssetSDKManager.setListener(new DAMListener() {
            @Override public boolean isForceBindCardChannel() { return false; }
            @Override public boolean isTenxun() { return false; }
            @Override public void handlerUrl(Activity act, String url) { }
            @Override public void openSecretSetting(openSecretListener listener) { }
            @Override public void onBankImport(Activity activity, long bankId) { }
            @Override public void openFeedBack(Activity context) { }
            @Override public void openSecurityStatement(Activity context) { }
        });
    }

    @After
    public void tearDown() {
        server.stop();
        // The listener went on to the e-bank and e-mail SDKs as their host callback; later tests
        // start without one, as a fresh app does.
        BAASDK.setCallBack(null);
        EmailRefreshSDK.setCallBack(null);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theAlipayAndBankRowsAreReachedByATouch() throws Exception {
        server.store.put(ZenlatecEndpoints.CARDS, new JSONArray().put(new JSONObject().put("id", 9)
                .put("cardNo", "4105").put("bankId", 3)
                .put("cardRepayModel", new JSONObject().put("statusId", 2))));
        DAMACache.getCache(RuntimeEnvironment.getApplication()).putString("BANK_CARD_COUNT", "1");
        DAMRepayCardListActivity activity = Robolectric.buildActivity(DAMRepayCardListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DAMRepayCardListActivity.class)).setup().get();
        ListView unpaid = (ListView) activity.findViewById(R.id.not_repay_listview);
        TestHost.waitFor(() -> unpaid.getAdapter().getCount() == 1);

        // no Alipay on the phone: the row says so and closes the dialog
        Dialog dialog = openDialog(unpaid);
        TestHost.touch(dialog.findViewById(R.id.ll_zhifubao));
        assertEquals("检测到未安装支付宝", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());

        // the card lacks its full number: the bank row sends the user to complete it
        TestHost.touch(openDialog(unpaid).findViewById(R.id.ll_bank));
        assertEquals(CompleteCardActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void withTheInstallmentBannerACardRowAndItsManualMarkAreReachedByATouch() throws Exception {
        // the module as the app starts it (its image loader draws the banner's icon)
        SDKManager.getInstance().launchSdks(Collections.singletonList(DebtAssetSDKLauncher.class));
        server.store.put(ZenlatecEndpoints.BANNER + "creditInstallment", new JSONArray().put(new JSONObject()
                .put("title", "账单分期").put("linkUrl", "https://credit.company.example/installment")));
        // an unpaid card that may be marked repaid, and a repaid one
        server.store.put(ZenlatecEndpoints.CARDS, new JSONArray()
                .put(new JSONObject().put("id", 9).put("cardNo", "4105").put("bankId", 3)
                        .put("cardRepayModel", new JSONObject().put("statusId", 2).put("payOffStatus", 1)))
                .put(new JSONObject().put("id", 10).put("cardNo", "7721").put("bankId", 3)
                        .put("cardRepayModel", new JSONObject().put("statusId", 6).put("payOffStatus", 2))));
        DAMACache.getCache(RuntimeEnvironment.getApplication()).putString("BANK_CARD_COUNT", "2");
        Callable<Boolean> banner = TestHost.answered("/cd/banner/creditInstallment/");
        DAMRepayCardListActivity activity = Robolectric.buildActivity(DAMRepayCardListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DAMRepayCardListActivity.class)).setup().get();
        ListView unpaid = (ListView) activity.findViewById(R.id.not_repay_listview);
        TestHost.waitFor(() -> banner.call() && unpaid.getAdapter().getCount() == 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));

        TestHost.touch(unpaid.getChildAt(0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing() && TestHost.shows(dialog.findViewById(R.id.ll_zhangdanfenqi), "账单分期"));
        View manual = dialog.findViewById(R.id.ll_manaul_rapay);
        assertTrue(TestHost.shows(manual, "标记已还"));
        TestHost.touch(manual);
        TestHost.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        JSONObject repay = ((JSONArray) server.store.get(ZenlatecEndpoints.CARDS)).getJSONObject(0).getJSONObject("cardRepayModel");
        assertEquals(2, repay.getInt("payOffStatus"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the phone's text sizes: its bill rows are as high as the page's collapse counts on
    public void aTouchOnTheCardDetailsImmediateRepaymentOpensTheDialog() throws Exception {
        server.store.put(ZenlatecEndpoints.CARDS, new JSONArray().put(new JSONObject().put("id", 5)
                .put("cardNo", "4105").put("bankId", 3).put("bankName", "bank").put("entrySrc", 1)
                .put("cardRepayModel", new JSONObject().put("statusId", 2).put("payOffStatus", 1))));
        // six month bills, whose rows the list lays over the card panel as the page opens collapsed
        JSONArray monthBills = new JSONArray();
        for (int month = 11; month > 5; month--) {
            monthBills.put(new JSONObject().put("id", 20 + month).put("endDate", String.format("2026-%02d-05", month)));
        }
        server.store.put(ZenlatecEndpoints.BILLS, Collections.singletonMap(5L, monthBills));
        // the card package opens the detail with the account id as text
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DAMCardDetailActivity.class)
                .putExtra("accountId", "5").putExtra("isManual", false);
        DAMCardDetailActivity activity = Robolectric.buildActivity(DAMCardDetailActivity.class, intent).setup().get();
        ExpandableListView bills = (ExpandableListView) activity.findViewById(R.id.expandListView);
        TestHost.waitFor(() -> bills.getExpandableListAdapter().getGroupCount() == 7);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));

        View repay = activity.findViewById(R.id.immediate_repayment_rl);
        assertTrue(TestHost.shows(repay, "立即还款"));
        TestHost.touch(repay);
        assertTrue(ShadowDialog.getLatestDialog() instanceof DAMRepaymentDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    private static Dialog openDialog(ListView cards) {
        cards.performItemClick(cards.getAdapter().getView(0, null, cards), 0, 0);
        // lays the dialog out (a frame is drawn once the clock moves)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return ShadowDialog.getLatestDialog();
    }
}
