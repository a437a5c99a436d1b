package com.jalvotra.financessdk;

import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalvotra.financessdk.app.activity.SdkAssetsActivity;
import com.lanrovan.lib.extension.util.DateTime;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import standin.FinanceEndpoints;
import standin.StandInServer;
import standin.TestHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** My assets shows the signed-in user's total from the server and a row for each position. */
@RunWith(RobolectricTestRunner.class)
public class SdkAssetsActivityTest {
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
    public void myAssetsShowsTheTotalAndThePositions() throws Exception {
        Map<String, JsonObject> positions = new HashMap<>();
        positions.put("token-7", new JsonParser().parse("{\"areas\":["
                + "{\"type\":1,\"classifies\":[{\"title\":\"总资产\",\"text1\":\"12345.67\",\"text2\":\"1.00\",\"text3\":\"2.00\"}]},"
                + "{\"type\":2,\"classifies\":[{\"title\":\"基金\",\"text1\":\"100.00\"},{\"title\":\"理财金\",\"text1\":\"88.00\"}]}]}")
                .getAsJsonObject());
        server.store.put(FinanceEndpoints.POSITIONS, positions);

        SdkAssetsActivity activity = Robolectric.buildActivity(SdkAssetsActivity.class).setup().get();
        final TextView total = (TextView) activity.findViewById(R.id.tvHeaderTotalAssets);
        final String expected = activity.getString(R.string.fin_sdk_total_assets_with_x_money, "12345.67");
        TestHost.waitFor(() -> expected.equals(total.getText().toString()));

        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        // the header, then a row for each position with a divider between them
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("12345.67", ((TextView) activity.findViewById(R.id.tvText1)).getText().toString());
    }

    @Test
    public void anAreaWithoutATypeIsListedUnderItsTitle() throws Exception {
        Map<String, JsonObject> positions = new HashMap<>();
        positions.put("token-7", new JsonParser().parse("{\"areas\":["
                + "{\"type\":1,\"classifies\":[{\"title\":\"总资产\",\"text1\":\"12345.67\"}]},"
                + "{\"title\":\"其他资产\",\"classifies\":[{\"title\":\"基金\",\"text1\":\"100.00\"}]}]}")
                .getAsJsonObject());
        server.store.put(FinanceEndpoints.POSITIONS, positions);

        SdkAssetsActivity activity = Robolectric.buildActivity(SdkAssetsActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        TestHost.waitFor(() -> TestHost.shows(list, "其他资产"));
    }

    @Test
    public void aClosedWechatGuideStaysClosedWhenTheAssetsArePulledAgain() throws Exception {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        Map<String, JsonObject> binds = new HashMap<>();
        binds.put("token-7", new JsonParser().parse("{\"notice\":\"bind WeChat for news\"}").getAsJsonObject());
        server.store.put(FinanceEndpoints.WECHAT_BINDS, binds);

        SdkAssetsActivity activity = Robolectric.buildActivity(SdkAssetsActivity.class).setup().get();
        final PtrFrameLayout refresh = (PtrFrameLayout) activity.findViewById(R.id.pull_refresh_scrollview);
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        // a close yesterday, whose time went under the user's key, offers the guide again
        JalvotraSdkCaches.putLong("" + JalvotraFundEnv.getAppInfoExtractWrap().getUserId(), DateTime.getTodayStart() - 3600);
        // the pull's refresh (a pull's scroll cannot run on the test's clock)
        refresh.autoRefresh(true, 0);
        TestHost.waitFor(() -> TestHost.shows(list, "bind WeChat for news") && !refresh.isRefreshing());
        View guide = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (TestHost.shows(list.getChildAt(i), "bind WeChat for news")) {
                guide = list.getChildAt(i);
            }
        }
        TestHost.touch(guide.findViewById(R.id.ivClose));
        assertFalse(TestHost.shows(list, "bind WeChat for news"));

        // closed today, the guide is not asked for again
        Callable<Boolean> polled = TestHost.answered("/finance/app/position/list.do");
        refresh.autoRefresh(true, 0);
        TestHost.waitFor(polled);
        TestHost.waitFor(() -> !refresh.isRefreshing());
        assertFalse(TestHost.shows(list, "bind WeChat for news"));
    }
}
