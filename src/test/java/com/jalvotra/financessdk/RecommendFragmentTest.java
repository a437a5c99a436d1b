package com.jalvotra.financessdk;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.finance.shelf.data.entity.FpItemBean;
import com.google.gson.JsonParser;
import com.jalvotra.financessdk.app.fragment.RecommendFragment;
import com.jalvotra.financessdk.data.DisplayItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.FinanceEndpoints;
import standin.StandInServer;
import standin.TestHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The recommend tab lists the shelf's products under their classify, with its load-more row. */
@RunWith(RobolectricTestRunner.class)
public class RecommendFragmentTest {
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

    @Test
    public void theRecommendTabListsTheProducts() throws Exception {
        server.store.put(FinanceEndpoints.CLASSIFIES, new JsonParser().parse("[{\"classifyId\":102,\"classifyName\":\"网贷\",\"products\":["
                + "{\"code\":\"P1\",\"title\":\"p one\"},{\"code\":\"P2\",\"title\":\"p two\"}]}]").getAsJsonArray());

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fragment = JalvotraFundEnv.newRecommendFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        final RecommendFragment recommend = (RecommendFragment) fragment;
        TestHost.waitFor(() -> recommend.fpAdapter.getCount() > 1);

        List<String> codes = new ArrayList<>();
        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < recommend.fpAdapter.getCount(); i++) {
            DisplayItem item = (DisplayItem) recommend.fpAdapter.getItem(i);
            types.add(item.getType());
            if (item instanceof RecommendFragment.RecommendDisplayItem) {
                codes.add(((FpItemBean) item.getData()).getCode());
            }
        }
        assertEquals(Arrays.asList("P1", "P2"), codes);
        assertEquals(100, (int) types.get(0));
        assertTrue(types.contains(25000));
    }
}
