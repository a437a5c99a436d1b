package com.lanrovan.android.zenlatec;

import android.content.Intent;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrovan.android.zenlatec.app.activity.DAMCardDetailNewActivity;
import com.lanrovan.android.zenlatec.app.activity.DAMMainDebtActivity;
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
import java.util.ArrayList;
import java.util.Collections;

import standin.StandInServer;
import standin.TestHost;
import standin.ZenlatecEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Loan detail: the loan the server keeps for an account is shown in the header with its bills, its repay channels,
 * and its repay dialog's 手动还款, which marks the loan repaid (none for an overdue loan).
 */
@RunWith(RobolectricTestRunner.class)
public class DAMCardDetailNewTest {
    private StandInServer server;

    @Before
    public void setUp() {
        TestHost.init();
        server = StandInServer.start();
        // The test device has no native library folder; Fresco's loader (the debt home's) wants one.
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir =
                RuntimeEnvironment.getApplication().getCacheDir().getPath();
        // the module as the app starts it (its image loader draws the repay channels' icons)
        SDKManager.getInstance().launchSdks(Collections.singletonList(DebtAssetSDKLauncher.class));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theKeptLoanIsShown() throws Exception {
        ZenlatecEndpoints.loans(server).put(41L, new JSONObject().put("id", 41).put("productName", "car loan")
                .put("payment", "5000").put("repayDate", "2026-12-20").put("repayCycle", 1));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DAMCardDetailNewActivity.class)
                .putExtra("accountId", 41L);
        DAMCardDetailNewActivity activity = Robolectric.buildActivity(DAMCardDetailNewActivity.class, intent).setup().get();
        final View data = activity.findViewById(R.id.llData);
        TestHost.waitFor(() -> data.getVisibility() == View.VISIBLE);
        assertEquals("car loan", ((TextView) activity.findViewById(R.id.tv_product_name)).getText().toString());
    }

    @Test
    public void repayingTheLoanListsItsProductsChannels() throws Exception {
        ZenlatecEndpoints.loans(server).put(42L, new JSONObject().put("id", 42).put("productName", "car loan")
                .put("productCode", "car").put("payment", "5000").put("repayDate", "2026-12-20").put("repayCycle", 1));
        server.store.put(ZenlatecEndpoints.BANNER + "loan/repay/entrance/car", new JSONArray()
                .put(new JSONObject().put("title", "bank app").put("linkUrl", "https://pay.example/bank"))
                .put(new JSONObject().put("title", "counter").put("linkUrl", "https://pay.example/counter")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DAMCardDetailNewActivity.class)
                .putExtra("accountId", 42L);
        DAMCardDetailNewActivity activity = Robolectric.buildActivity(DAMCardDetailNewActivity.class, intent).setup().get();
        TestHost.waitFor(() -> activity.findViewById(R.id.llData).getVisibility() == View.VISIBLE);

        activity.findViewById(R.id.repay_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView channels = (ListView) dialog.findViewById(R.id.listview);
        TestHost.waitFor(() -> channels.getVisibility() == View.VISIBLE);

        ListAdapter rows = channels.getAdapter();
        assertEquals(3, rows.getCount());
        assertEquals("bank app", ((TextView) rows.getView(1, null, channels).findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("counter", ((TextView) rows.getView(2, null, channels).findViewById(R.id.tvTitle)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aKeptLoanIsMarkedRepaidFromItsDetailByTouches() throws Exception {
        ZenlatecEndpoints.loans(server).put(43L, new JSONObject().put("id", 43).put("productName", "car loan").put("importType", 4)
                .put("payment", "5000").put("repayDate", "2026-12-20").put("repayCycle", 1).put("stageNum", 3));
        ZenlatecEndpoints.loans(server).put(44L, new JSONObject().put("id", 44).put("productName", "late loan").put("importType", 4)
                .put("payment", "800").put("repayDate", "2026-01-20").put("repayCycle", 1).put("stageNum", 2).put("repaymentStatus", 7));
        DAMMainDebtActivity home = Robolectric.buildActivity(DAMMainDebtActivity.class).setup().get();
        ListView accounts = (ListView) home.findViewById(R.id.listview);
        TestHost.waitFor(() -> TestHost.shows(accounts, "car loan") && TestHost.shows(accounts, "late loan"));

        // the overdue loan's repay dialog offers no 手动还款
        DAMCardDetailNewActivity late = openDetail(home, accounts, "late loan");
        TestHost.touch(late.findViewById(R.id.repay_btn));
        assertFalse(ShadowDialog.getLatestDialog().findViewById(R.id.ll_manual_item).isShown());

        DAMCardDetailNewActivity detail = openDetail(home, accounts, "car loan");
        ListView bills = (ListView) detail.findViewById(R.id.listview);
        assertEquals(4, bills.getAdapter().getCount());
        assertTrue(TestHost.shows(bills, "1/3期"));
        TestHost.touch(detail.findViewById(R.id.repay_btn));
        Dialog dialog = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        TestHost.touch(dialog.findViewById(R.id.ll_manual_item));
        TestHost.waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));

        TestHost.touch(detail.findViewById(R.id.back_iv));
        assertTrue(detail.isFinishing());
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivity(), shadowOf(detail).getResultCode(), null);
        TestHost.waitFor(() -> TestHost.shows(accounts, "本期还清"));
    }

    /** Opens the detail the debt home's row of the loan starts (a touch on the row), laid out on the screen. */
    private static DAMCardDetailNewActivity openDetail(DAMMainDebtActivity home, ListView accounts, String name) throws Exception {
        for (int i = 0; i < accounts.getChildCount(); i++) {
            if (TestHost.shows(accounts.getChildAt(i), name)) {
                TestHost.touch(accounts.getChildAt(i));
            }
        }
        DAMCardDetailNewActivity detail = Robolectric.buildActivity(DAMCardDetailNewActivity.class,
                shadowOf(home).peekNextStartedActivity()).setup().get();
        TestHost.waitFor(() -> detail.findViewById(R.id.llData).getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return detail;
    }
}
