package com.jalvotra.financessdk;

import com.finance.shelf.data.entity.BannerListBean;
import com.finance.shelf.data.entity.FpItemBean;
import com.google.gson.JsonParser;
import com.jalvotra.financessdk.app.activity.OtherFinanceActivity;
import com.jalvotra.financessdk.app.fragment.FinanceListFragment;
import com.jalvotra.financessdk.app.fragment.FundListFragment;
import com.jalvotra.financessdk.app.fragment.OtherFinanceFragment;
import com.jalvotra.financessdk.data.DisplayItem;
import com.jalvotra.financessdk.widget.FpFundView;
import com.android.wacai.webview.app.WacWebViewActivity;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.sdk.finances.http.model.FpClassifyBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import standin.FinanceEndpoints;
import standin.StandInServer;
import standin.TestHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The product shelf and a product list load the shelf's products from its backend. */
@RunWith(RobolectricTestRunner.class)
public class ProductShelfTest {
    private StandInServer server;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        TestHost.init();
        server = StandInServer.start();
        JalvotraFundInitializer.init(RuntimeEnvironment.getApplication(), JalvotraFundEnv.getMainSite());
        SDKManager.getInstance().launchSdks(Collections.singletonList(FinanceSDKLauncher.class));
        server.store.put(FinanceEndpoints.CLASSIFIES, new JsonParser().parse("[{\"classifyId\":3,"
                + "\"classifyName\":\"fixed\",\"tags\":[\"safe\",\"short\"],\"products\":["
                + "{\"code\":\"P1\",\"title\":\"plan one\",\"type\":1,\"text1\":\"5.2%\"},"
                + "{\"code\":\"P2\",\"title\":\"plan two\",\"type\":0,"
                + "\"text3\":\"start 999999999999000 now 999999999989000\"}]}]").getAsJsonArray());
    }

    @After
    public void tearDown() {
        // as leaving the page does: its countdown ends, so it asks no later test's server for the list
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    private <T extends android.app.Activity> T open(Class<T> type) {
        ActivityController<T> controller = Robolectric.buildActivity(type).setup();
        opened.add(controller);
        return controller.get();
    }

    private static List<Object> data(com.jalvotra.financessdk.app.fragment.FpListFragment fragment, int type) {
        List<Object> found = new ArrayList<>();
        for (int i = 0; i < fragment.fpAdapter.getCount(); i++) {
            DisplayItem item = fragment.fpAdapter.getDisplayItem(i);
            if (item.getType() == type) {
                found.add(item.getData());
            }
        }
        return found;
    }

    private static List<String> codes(com.jalvotra.financessdk.app.fragment.FpListFragment fragment) {
        List<String> codes = new ArrayList<>();
        for (int i = 0; i < fragment.fpAdapter.getCount(); i++) {
            Object data = fragment.fpAdapter.getDisplayItem(i).getData();
            if (data instanceof FpItemBean) {
                codes.add(((FpItemBean) data).getCode());
            }
        }
        return codes;
    }

    @Test
    public void theShelfListsTheServersProductsUnderTheirCategory() throws Exception {
        OtherFinanceActivity activity = open(OtherFinanceActivity.class);
        final OtherFinanceFragment shelf = (OtherFinanceFragment) activity.getSupportFragmentManager().findFragmentById(R.id.flContent);
        TestHost.waitFor(() -> codes(shelf).size() == 2);

        assertEquals(Arrays.asList("P1", "P2"), codes(shelf));
        assertEquals("fixed", ((FpClassifyBean) data(shelf, 100).get(0)).getName());
        // the product of type 0 counts down to its start: 10 s left
        FinanceListFragment.CountDownDisplayItem countDown = null;
        for (int i = 0; i < shelf.fpAdapter.getCount(); i++) {
            if (shelf.fpAdapter.getDisplayItem(i) instanceof FinanceListFragment.CountDownDisplayItem) {
                countDown = (FinanceListFragment.CountDownDisplayItem) shelf.fpAdapter.getDisplayItem(i);
            }
        }
        assertTrue(countDown.getCountDownTime() > 0 && countDown.getCountDownTime() <= 10000);
    }

    @Test
    public void aProductListLoadsItsPageWithASeparatorBetweenProducts() throws Exception {
        android.support.v4.app.FragmentActivity activity = open(com.jalvotra.financessdk.app.fragment.BaseActivity.class);
        final FinanceListFragment list = new FinanceListFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        TestHost.waitFor(() -> codes(list).size() == 2);

        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < list.fpAdapter.getCount(); i++) {
            types.add(list.fpAdapter.getDisplayItem(i).getType());
        }
        // the category's title, the products and a separator between them
        assertEquals(Arrays.asList(100, 1, 700, 0), types);
    }

    @Test
    public void aProductWhoseStartHasPassedDoesNotReloadTheListEverySecond() throws Exception {
        // plan two started ten seconds ago
        server.store.put(FinanceEndpoints.CLASSIFIES, new JsonParser().parse("[{\"classifyId\":3,"
                + "\"classifyName\":\"fixed\",\"products\":[{\"code\":\"P2\",\"title\":\"plan two\",\"type\":0,"
                + "\"text3\":\"start 999999999979000 now 999999999989000\"}]}]").getAsJsonArray());
        android.support.v4.app.FragmentActivity activity = open(com.jalvotra.financessdk.app.fragment.BaseActivity.class);
        final FinanceListFragment list = new FinanceListFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        TestHost.waitFor(() -> codes(list).size() == 1);
        runFor(1500);
        DisplayItem shown = countDownRow(list);

        // the countdown ticks every second; three ticks later the list was not loaded again
        runFor(3500);
        assertSame(shown, countDownRow(list));
    }

    @Test
    public void aProductListWhoseViewIsMadeAgainLoadsItsProductsAgain() throws Exception {
        android.support.v4.app.FragmentActivity activity = open(com.jalvotra.financessdk.app.fragment.BaseActivity.class);
        final FinanceListFragment list = new FinanceListFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        TestHost.waitFor(() -> codes(list).size() == 2);

        // as a back stack or a pager does: the view goes and is made again
        activity.getSupportFragmentManager().beginTransaction().detach(list).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(list).commitNow();
        TestHost.waitFor(() -> codes(list).size() == 2);
    }

    @Test
    public void theShelfDoesNotReloadEverySecondForAProductWhoseStartHasPassed() throws Exception {
        // plan two started ten seconds ago
        server.store.put(FinanceEndpoints.CLASSIFIES, new JsonParser().parse("[{\"classifyId\":3,"
                + "\"classifyName\":\"fixed\",\"products\":[{\"code\":\"P2\",\"title\":\"plan two\",\"type\":0,"
                + "\"text3\":\"start 999999999979000 now 999999999989000\"}]}]").getAsJsonArray());
        OtherFinanceActivity activity = open(OtherFinanceActivity.class);
        final OtherFinanceFragment shelf = (OtherFinanceFragment) activity.getSupportFragmentManager().findFragmentById(R.id.flContent);
        TestHost.waitFor(() -> codes(shelf).size() == 1);
        runFor(1500);
        DisplayItem shown = countDownRow(shelf);

        // three ticks later the shelf was not loaded again
        runFor(3500);
        assertSame(shown, countDownRow(shelf));
    }

    @Test
    public void aFundListDrawsAProductOfType10000AsAFund() throws Exception {
        server.store.put(FinanceEndpoints.CLASSIFIES, new JsonParser().parse("[{\"classifyId\":3,"
                + "\"classifyName\":\"funds\",\"products\":[{\"code\":\"F1\",\"title\":\"fund one\",\"type\":10000}]}]").getAsJsonArray());
        android.support.v4.app.FragmentActivity activity = open(com.jalvotra.financessdk.app.fragment.BaseActivity.class);
        final FundListFragment list = new FundListFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        TestHost.waitFor(() -> codes(list).size() == 1);

        // the category's title, then the fund
        assertTrue(list.fpAdapter.getView(1, null, list.fpListView) instanceof FpFundView);
    }

    @Test
    public void bannersSetAgainOpenTheirNewLinks() throws Exception {
        OtherFinanceActivity activity = open(OtherFinanceActivity.class);
        final OtherFinanceFragment shelf = (OtherFinanceFragment) activity.getSupportFragmentManager().findFragmentById(R.id.flContent);
        TestHost.waitFor(() -> codes(shelf).size() == 2);
        shelf.showBanners(Collections.singletonList(banner("https://8.lanrovan.com/old.html")), true);
        runFor(100);

        // the banners come again, with another link
        shelf.showBanners(Collections.singletonList(banner("https://8.lanrovan.com/new.html")), true);
        runFor(100);
        ((android.view.ViewGroup) activity.findViewById(R.id.gallery)).getChildAt(0).performClick();
        String url = shadowOf(activity).getNextStartedActivity().getStringExtra(WacWebViewActivity.EXTRA_URL);
        assertTrue(url, url.startsWith("https://8.lanrovan.com/new.html"));
    }

    private static BannerListBean.BannerBean banner(String link) {
        BannerListBean.BannerBean banner = new BannerListBean.BannerBean();
        banner.advertLinkUrl = link;
        return banner;
    }

    private static DisplayItem countDownRow(com.jalvotra.financessdk.app.fragment.FpListFragment fragment) {
        for (int i = 0; i < fragment.fpAdapter.getCount(); i++) {
            if (fragment.fpAdapter.getDisplayItem(i) instanceof FinanceListFragment.CountDownDisplayItem) {
                return fragment.fpAdapter.getDisplayItem(i);
            }
        }
        return null;
    }

    private static void runFor(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
