package com.lanrovan.android.zenlatec;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrovan.android.zenlatec.app.activity.DAMCardDetailActivity;
import com.lanrovan.android.zenlatec.app.activity.DAMReturnPayDetailActivity;
import com.lanrovan.android.zenlatec.app.vo.ReturnDetail;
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
import java.util.HashMap;
import java.util.Map;

import standin.StandInServer;
import standin.TestHost;
import standin.ZenlatecEndpoints;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A card's repayment records, opened from the card detail's menu: listed from the server, and deleted there. */
@RunWith(RobolectricTestRunner.class)
public class DAMReturnPayDetailTest {
    private StandInServer server;

    @Before
    public void setUp() {
        TestHost.init();
        // The test device has no native library folder; Fresco's loader wants one.
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir =
                RuntimeEnvironment.getApplication().getCacheDir().getPath();
        server = StandInServer.start();
        // The module as the app starts it: the card detail's menu looks the bank up in its profiles.
        SDKManager.getInstance().launchSdks(Collections.singletonList(DebtAssetSDKLauncher.class));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static JSONObject record(long id, int repayType, String amount) throws Exception {
        return new JSONObject().put("id", id).put("repayType", repayType).put("amount", amount)
                .put("desc", "manual").put("createTime", "2026-11-20");
    }

    @Test
    public void theCardsRecordsAreListedAndADeletedOneIsGoneFromTheServer() throws Exception {
        server.store.put(ZenlatecEndpoints.CARDS, new JSONArray().put(new JSONObject().put("id", 5)
                .put("cardNo", "4105").put("bankId", 3).put("bankName", "bank").put("entrySrc", 1)
                .put("cardRepayModel", new JSONObject().put("statusId", 3))));
        Map<Long, Object> bills = new HashMap<>();
        bills.put(5L, new JSONArray().put(new JSONObject().put("id", 31).put("startDate", "2026-10-06")
                .put("endDate", "2026-11-05").put("repayDay", "2026-11-23")
                .put("billAmountModels", new JSONArray().put(new JSONObject().put("sign", "").put("amount", "1234.5")))));
        server.store.put(ZenlatecEndpoints.BILLS, bills);
        ZenlatecEndpoints.manualRepays(server).put(5L, new JSONArray().put(record(41, 0, "500.00")).put(record(42, 1, "80.00")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DAMCardDetailActivity.class)
                .putExtra("accountId", "5").putExtra("isManual", false);
        DAMCardDetailActivity card = Robolectric.buildActivity(DAMCardDetailActivity.class, intent).setup().get();
        ExpandableListView bills2 = (ExpandableListView) card.findViewById(R.id.expandListView);
        TestHost.waitFor(() -> bills2.getExpandableListAdapter().getGroupCount() == 2);
        card.findViewById(R.id.ivPaymentMore).performClick();
        ViewGroup menu = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.dig_more_ll);
        for (int i = 0; i < menu.getChildCount(); i++) {
            View item = menu.getChildAt(i);
            if (item instanceof TextView && card.getString(R.string.return_pay_detail).equals(((TextView) item).getText().toString())) {
                item.performClick();
            }
        }
        Intent opened = shadowOf(card).getNextStartedActivity();
        assertEquals(DAMReturnPayDetailActivity.class.getName(), opened.getComponent().getClassName());

        DAMReturnPayDetailActivity records = Robolectric.buildActivity(DAMReturnPayDetailActivity.class, opened).setup().get();
        ListView list = (ListView) records.findViewById(R.id.return_detail_listview);
        TestHost.waitFor(() -> list.getAdapter().getCount() == 2);
        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(0, null, list), 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfime).performClick();

        TestHost.waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals(42, ((ReturnDetail) list.getAdapter().getItem(0)).getId());
        JSONArray kept = ZenlatecEndpoints.manualRepays(server).get(5L);
        assertEquals(1, kept.length());
        assertEquals(42, kept.getJSONObject(0).getLong("id"));
    }
}
