package com.finance.asset;

import android.support.v7.widget.RecyclerView;

import com.finance.asset.presentation.main.AssetActivity;
import com.finance.asset.presentation.viewmodel.AnnounceItemVM;
import com.finance.asset.presentation.viewmodel.AssetHeaderVM;
import com.finance.asset.presentation.viewmodel.AssetVM;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanrovan.android.financelib.ui.MultiTypeAdapter;
import com.lanrovan.android.financelib.ui.ViewModel;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.sdkfinanceasset.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.FinanceEndpoints;
import standin.StandInServer;
import standin.TestHost;

import static org.junit.Assert.assertEquals;

/** The my-wealth screen shows the signed-in user's total, positions and announcement. */
@RunWith(RobolectricTestRunner.class)
public class AssetActivityTest {
    private StandInServer server;

    @Before
    public void setUp() {
        TestHost.init();
        server = StandInServer.start();
        SDKManager.getInstance().launchSdks(Collections.singletonList(FinanceAssetLauncher.class));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theUsersPositionsComeUnderTheirTotalWithTheAnnouncementAboveThem() throws Exception {
        Map<String, JsonObject> positions = new HashMap<>();
        positions.put("token-7", new JsonParser().parse("{\"areas\":["
                + "{\"type\":1,\"classifies\":[{\"text1\":\"1234.56\",\"text2\":\"累计收益 10.00\",\"tag2\":\"昨日收益 1.20\"}]},"
                + "{\"type\":3,\"title\":\"我的持仓\",\"classifies\":[{\"title\":\"活期\",\"text2\":\"100.00\"},{\"title\":\"定期\",\"text2\":\"200.00\"}]}]}")
                .getAsJsonObject());
        server.store.put(FinanceEndpoints.POSITIONS, positions);
        Map<String, JsonObject> announces = new HashMap<>();
        announces.put("4", new JsonParser().parse("{\"annonceId\":9,\"annonceTitle\":\"系统维护\"}").getAsJsonObject());
        server.store.put(FinanceEndpoints.ANNOUNCES, announces);

        AssetActivity activity = Robolectric.buildActivity(AssetActivity.class).setup().get();
        final MultiTypeAdapter adapter = (MultiTypeAdapter) ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter();
        TestHost.waitFor(() -> items(adapter).stream().anyMatch(item -> item instanceof AnnounceItemVM));

        List<ViewModel> items = items(adapter);
        assertEquals("1234.56", ((AssetHeaderVM) items.get(0)).getDisplayText1());
        assertEquals("系统维护", ((AnnounceItemVM) items.get(1)).getTitle());
        List<String> titles = new ArrayList<>();
        for (ViewModel item : items) {
            if (item instanceof AssetVM) {
                titles.add(((AssetVM) item).getTitle().toString());
            }
        }
        assertEquals(java.util.Arrays.asList("活期", "定期"), titles);
    }

    private static List<ViewModel> items(MultiTypeAdapter adapter) {
        List<ViewModel> items = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            items.add(adapter.getItem(i));
        }
        return items;
    }
}
