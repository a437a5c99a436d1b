package com.lanrovan.android.zenlatec;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.lanrovan.android.zenlatec.app.activity.DAMBankContactDetailActivity;
import com.lanrovan.android.zenlatec.app.activity.DAMCardDetailActivity;
import com.lanrovan.android.zenlatec.app.activity.DAMEditCreditCardActivity;
import com.lanrovan.android.zenlatec.app.vo.CreditCard;
import com.lanrovan.lib.common.sdk.SDKManager;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import standin.StandInServer;
import standin.TestHost;
import standin.ZenlatecEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The credit-card detail screen shows the card's month bills from the server. */
@RunWith(RobolectricTestRunner.class)
public class DAMCardDetailTest {
    private StandInServer server;

    @Before
    public void setUp() {
        TestHost.init();
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theCardsMonthBillsAreListedUnderItsUnpostedBill() throws Exception {
        server.store.put(ZenlatecEndpoints.CARDS, new JSONArray().put(new JSONObject().put("id", 5)
                .put("cardNo", "4105").put("bankId", 3).put("bankName", "bank").put("entrySrc", 1)
                .put("cardRepayModel", new JSONObject().put("statusId", 3))));
        Map<Long, Object> bills = new HashMap<>();
        bills.put(5L, new JSONArray().put(new JSONObject().put("id", 31).put("startDate", "2026-10-06")
                .put("endDate", "2026-11-05").put("repayDay", "2026-11-23")
                .put("billAmountModels", new JSONArray().put(new JSONObject().put("sign", "").put("amount", "1234.5")))));
        server.store.put(ZenlatecEndpoints.BILLS, bills);

        // The card package opens the detail with the account id as text.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DAMCardDetailActivity.class)
                .putExtra("accountId", "5").putExtra("isManual", false);
        DAMCardDetailActivity activity = Robolectric.buildActivity(DAMCardDetailActivity.class, intent).setup().get();
        ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.expandListView);
        ExpandableListAdapter bills2 = list.getExpandableListAdapter();
        TestHost.waitFor(() -> bills2.getGroupCount() == 2);

        View group = bills2.getGroupView(1, false, null, list);
        assertEquals("11", ((TextView) group.findViewById(R.id.item_mb_month_tv)).getText().toString());
        assertEquals("1234.50", ((TextView) group.findViewById(R.id.item_mb_amount)).getText().toString().replaceAll("[^0-9.]", ""));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aMonthBillTouchedShowsItsCashFlowsAndATouchAgainClosesIt() throws Exception {
        server.store.put(ZenlatecEndpoints.CARDS, new JSONArray().put(new JSONObject().put("id", 5)
                .put("cardNo", "4105").put("bankId", 3).put("bankName", "bank").put("entrySrc", 1)
                .put("cardRepayModel", new JSONObject().put("statusId", 3))));
        server.store.put(ZenlatecEndpoints.BILLS, Collections.singletonMap(5L, new JSONArray().put(new JSONObject()
                .put("id", 31).put("startDate", "2026-10-06").put("endDate", "2026-11-05").put("repayDay", "2026-11-23"))));
        server.store.put(ZenlatecEndpoints.CASH_FLOWS, Collections.singletonMap(31L, new JSONArray()
                .put(new JSONObject().put("tradeDesc", "coffee shop").put("outgoingAmount", "12.5"))
                .put(new JSONObject().put("tradeDesc", "book store").put("outgoingAmount", "40.0"))));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DAMCardDetailActivity.class)
                .putExtra("accountId", "5").putExtra("isManual", false);
        DAMCardDetailActivity activity = Robolectric.buildActivity(DAMCardDetailActivity.class, intent).setup().get();
        ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.expandListView);
        TestHost.waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));

        // the list's header, the unposted bill, then November's bill
        Callable<Boolean> flows = TestHost.answered("/cd/cashflow/list/31");
        TestHost.touch(list.getChildAt(2));
        // a tap is a click once the pressed state ends; the list shows the loaded flows 1.5 s later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        TestHost.waitFor(flows);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(TestHost.shows(list, "coffee shop") && TestHost.shows(list, "12.5"));
        assertTrue(TestHost.shows(list, "book store") && TestHost.shows(list, "40.0"));

        TestHost.touch(list.getChildAt(2));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertFalse(TestHost.shows(list, "coffee shop"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theMoreMenusRowsOpenTheCardEditorAndTheBanksContacts() throws Exception {
        SDKManager.getInstance().launchSdks(Collections.singletonList(DebtAssetSDKLauncher.class));
        server.store.put(ZenlatecEndpoints.CARDS, new JSONArray().put(new JSONObject().put("id", 5)
                .put("cardNo", "4105").put("bankId", 1).put("bankName", "工商银行").put("entrySrc", 1)
                .put("cardRepayModel", new JSONObject().put("statusId", 3))));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DAMCardDetailActivity.class)
                .putExtra("accountId", "5").putExtra("isManual", false);
        DAMCardDetailActivity activity = Robolectric.buildActivity(DAMCardDetailActivity.class, intent).setup().get();
        TestHost.waitFor(() -> "工商银行".contentEquals(((TextView) activity.findViewById(R.id.tvBankName)).getText()));

        assertEquals(DAMEditCreditCardActivity.class.getName(), openFromMore(activity, R.string.title_edit_credit_card));
        assertEquals(DAMBankContactDetailActivity.class.getName(), openFromMore(activity, R.string.title_contact_banks));
    }

    /** The page a touch on the more menu's row opens, the menu opened by a touch on 更多. */
    private static String openFromMore(DAMCardDetailActivity activity, int row) {
        TestHost.touch(activity.findViewById(R.id.ivPaymentMore));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        ViewGroup rows = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.dig_more_ll);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (TestHost.shows(rows.getChildAt(i), activity.getString(row))) {
                TestHost.touch(rows.getChildAt(i));
            }
        }
        Intent opened = shadowOf(activity).getNextStartedActivity();
        return opened == null ? null : opened.getComponent().getClassName();
    }

    @Test
    public void aManualCardDeletedFromItsDetailLeavesTheServer() throws Exception {
        SDKManager.getInstance().launchSdks(Collections.singletonList(DebtAssetSDKLauncher.class));
        server.store.put(ZenlatecEndpoints.CARDS, new JSONArray().put(new JSONObject().put("id", 6)
                .put("cardNo", "4106").put("bankId", 3).put("bankName", "bank").put("entrySrc", CreditCard.IS_FROM_MANUAL)
                .put("cardRepayModel", new JSONObject().put("statusId", 3))));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DAMCardDetailActivity.class)
                .putExtra("accountId", "6").putExtra("isManual", true);
        DAMCardDetailActivity activity = Robolectric.buildActivity(DAMCardDetailActivity.class, intent).setup().get();
        TestHost.waitFor(() -> "bank".contentEquals(((TextView) activity.findViewById(R.id.tvBankName)).getText()));

        activity.findViewById(R.id.ivPaymentMore).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.delete_card));
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfime).performClick();
        TestHost.waitFor(activity::isFinishing);
        assertEquals(0, ((JSONArray) server.store.get(ZenlatecEndpoints.CARDS)).length());
    }

    private static void click(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                click(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    @Test
    public void aCardTheServerDoesNotKnowClosesTheScreen() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DAMCardDetailActivity.class)
                .putExtra("accountId", "8").putExtra("isManual", false);
        DAMCardDetailActivity activity = Robolectric.buildActivity(DAMCardDetailActivity.class, intent).setup().get();
        TestHost.waitFor(activity::isFinishing);
        assertTrue(ShadowToast.showedToast("请求出错，请重试"));
    }
}
