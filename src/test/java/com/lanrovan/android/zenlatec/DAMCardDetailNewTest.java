package com.lanrovan.android.zenlatec;

import android.content.Intent;
import android.app.Dialog;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrovan.android.zenlatec.app.activity.DAMCardDetailNewActivity;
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
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import standin.StandInServer;
import standin.TestHost;
import standin.ZenlatecEndpoints;

import static org.junit.Assert.assertEquals;

/** Loan detail: the loan the server keeps for an account is shown in the header, and its repay channels. */
@RunWith(RobolectricTestRunner.class)
public class DAMCardDetailNewTest {
    private StandInServer server;

    @Before
    public void setUp() {
        TestHost.init();
        server = StandInServer.start();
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
}
