package com.jalvotra.financessdk;

import android.content.Intent;

import com.finance.shelf.data.entity.FpItemBean;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalvotra.financessdk.app.activity.LiCaiJinActivity;
import com.jalvotra.financessdk.app.activity.PositionDetailActivity;
import com.jalvotra.financessdk.app.fragment.FpListFragment;
import com.jalvotra.financessdk.data.DisplayItem;
import com.sdk.finances.http.model.MipNumBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.FinanceEndpoints;
import standin.StandInServer;
import standin.TestHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A position link opens its detail: the fund header with the fixed-plan row, then the products; finance gold lists its own. */
@RunWith(RobolectricTestRunner.class)
public class PositionDetailActivityTest {
    private StandInServer server;

    @Before
    public void setUp() {
        TestHost.init();
        server = StandInServer.start();
        JalvotraFundInitializer.init(RuntimeEnvironment.getApplication(), "https://8.lanrovan.com");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void putDetail(String key, String json) {
        @SuppressWarnings("unchecked")
        Map<String, JsonObject> details = (Map<String, JsonObject>) server.store.get(FinanceEndpoints.POSITION_DETAILS);
        if (details == null) {
            details = new HashMap<>();
            server.store.put(FinanceEndpoints.POSITION_DETAILS, details);
        }
        details.put(key, new JsonParser().parse(json).getAsJsonObject());
    }

    private static List<DisplayItem> shownItems(FpListFragment fragment) throws Exception {
        final FpListFragment.FpListAdapter adapter = fragment.fpAdapter;
        TestHost.waitFor(() -> adapter.getCount() > 1);
        List<DisplayItem> items = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            items.add((DisplayItem) adapter.getItem(i));
        }
        return items;
    }

    @Test
    public void aFundPositionShowsItsHeaderPlanAndProducts() throws Exception {
        putDetail("token-7/5", "{\"classifies\":["
                + "{\"type\":1,\"products\":[{\"title\":\"1100.00\",\"text3\":\"100.00\"}]},"
                + "{\"type\":2,\"name\":\"基金\",\"products\":[{\"code\":\"F1\",\"title\":\"fund one\"},{\"code\":\"F2\",\"title\":\"fund two\"}]}]}");
        Map<String, JsonObject> mips = new HashMap<>();
        mips.put("token-7", new JsonParser().parse("{\"aipNum\":2}").getAsJsonObject());
        server.store.put(FinanceEndpoints.MIP_NUMS, mips);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PositionDetailActivity.class)
                .putExtra("from_url", "wacaifinance://gotopositiondetail?id=5&type=1&title=funds");
        PositionDetailActivity activity = Robolectric.buildActivity(PositionDetailActivity.class, intent).setup().get();
        final FpListFragment fragment = (FpListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content);
        // The settled list: the plan count the stand-in holds, not the first list that shows.
        TestHost.waitFor(() -> fragment.fpAdapter.getCount() > 1
                && ((DisplayItem) fragment.fpAdapter.getItem(1)).getData() instanceof MipNumBean
                && ((MipNumBean) ((DisplayItem) fragment.fpAdapter.getItem(1)).getData()).getAipNum() == 2);
        List<DisplayItem> items = shownItems(fragment);

        assertEquals(800, items.get(0).getType());
        assertEquals(1200, items.get(1).getType());
        List<String> codes = new ArrayList<>();
        for (DisplayItem item : items) {
            if (item.getType() == 900) {
                codes.add(((FpItemBean) item.getData()).getCode());
            }
        }
        assertEquals(Arrays.asList("F1", "F2"), codes);
        assertEquals("funds", activity.getTitle().toString());
    }

    @Test
    public void anEmptyFundPositionShowsThePlanCountInItsEmptyRow() throws Exception {
        putDetail("token-7/6", "{\"classifies\":[]}");
        Map<String, JsonObject> mips = new HashMap<>();
        mips.put("token-7", new JsonParser().parse("{\"aipNum\":3}").getAsJsonObject());
        server.store.put(FinanceEndpoints.MIP_NUMS, mips);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PositionDetailActivity.class)
                .putExtra("from_url", "wacaifinance://gotopositiondetail?id=6&type=1");
        PositionDetailActivity activity = Robolectric.buildActivity(PositionDetailActivity.class, intent).setup().get();
        final FpListFragment fragment = (FpListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content);
        TestHost.waitFor(() -> fragment.fpAdapter.getCount() == 1
                && ((DisplayItem) fragment.fpAdapter.getItem(0)).getData() instanceof MipNumBean);

        DisplayItem empty = (DisplayItem) fragment.fpAdapter.getItem(0);
        assertEquals(400, empty.getType());
        assertEquals(3, ((MipNumBean) empty.getData()).getAipNum());
    }

    @Test
    public void financeGoldListsItsProductsAfterItsHeader() throws Exception {
        putDetail("token-7/203", "{\"classifies\":["
                + "{\"type\":1,\"products\":[{\"title\":\"88.00\",\"text3\":\"1.00\"}]},"
                + "{\"type\":2,\"products\":[{\"code\":\"G1\",\"title\":\"gold one\"}]}]}");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiCaiJinActivity.class)
                .putExtra("from_url", "wacaifinance://gotolicaijin");
        LiCaiJinActivity activity = Robolectric.buildActivity(LiCaiJinActivity.class, intent).setup().get();
        FpListFragment fragment = (FpListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content);
        List<DisplayItem> items = shownItems(fragment);

        assertEquals(800, items.get(0).getType());
        DisplayItem last = items.get(items.size() - 1);
        assertEquals(900, last.getType());
        assertEquals("G1", ((FpItemBean) last.getData()).getCode());
        assertTrue(items.size() >= 4);
    }
}
