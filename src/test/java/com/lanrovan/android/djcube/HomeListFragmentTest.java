package com.lanrovan.android.djcube;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.android.wacai.webview.app.WacWebViewActivity;

import com.lanrovan.android.djcube.entity.AccountResult;
import com.lanrovan.android.djcube.entity.ServerTab;
import com.lanrovan.android.djcube.util.CacheUtil;
import com.lanrovan.android.loginregistersdk.activity.LrLoginActivity;
import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.dijin.base.BaseSDKLauncher;
import com.lanrovan.lib.common.sdk.SDKLauncher;
import com.lanrovan.lib.common.sdk.SDKManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

import standin.StandInServer;
import standin.TestHost;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeListFragmentTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        TestHost.init();
        SDKManager.getInstance().launchSdks(Arrays.<Class<? extends SDKLauncher>>asList(BaseSDKLauncher.class, DJCubeSDKLauncher.class));
        server = StandInServer.start();
        DJCubeSDKManager.getInstance().setHost("https://www.online.example");
        DJCubeSDKManager.getInstance().setBizType("gjj");
        postIcons("{\"materials\":[{\"title\":\"Loans\",\"linkUrl\":\"nt://loan/list\",\"typeCode\":\"a\"},"
                + "{\"title\":\"Fund\",\"linkUrl\":\"nt://fund/home\",\"typeCode\":\"b\"}]}");
    }

    private void postIcons(String json) throws Exception {
        post("/dj/operation/v1/single?location=HOME_ICON", json);
    }

    private void post(String path, String json) throws Exception {
        HttpURLConnection post = (HttpURLConnection) new URL(server.url() + path).openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        post.getOutputStream().write(json.getBytes("UTF-8"));
        assertEquals(200, post.getResponseCode());
    }

    private GridView openHomeTab(FragmentActivity activity) throws Exception {
        Fragment home = NeutronManage.getInstance().fragmentForUrl("nt://dj-cube/fetch_home_tab");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        final GridView grid = (GridView) home.getView().findViewById(com.djcube.R.id.GridView_Server);
        TestHost.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        return grid;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The home tab the route hands out shows the service icons the server gives. */
    @Test
    public void homeTabShowsTheServerIcons() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment home = NeutronManage.getInstance().fragmentForUrl("nt://dj-cube/fetch_home_tab");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();

        final GridView grid = (GridView) home.getView().findViewById(com.djcube.R.id.GridView_Server);
        TestHost.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        assertEquals("Loans", ((ServerTab) grid.getAdapter().getItem(0)).title);
    }

    /** Two icons, fewer than a row of four, still get a row's height (80dp) to show in. */
    @Test
    public void twoIconsGetTheHeightOfOneRow() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        openHomeTab(activity);
        shadowOf(Looper.getMainLooper()).idle();

        View icons = activity.findViewById(com.djcube.R.id.ServiceGridView);
        assertEquals((int) (80 * activity.getResources().getDisplayMetrics().density + 0.5f), icons.getLayoutParams().height);
    }

    /** A tapped icon goes through the manager's click handler: a web link opens in the web view. (aud2) */
    @Test
    public void aTappedIconOpensItsLink() throws Exception {
        postIcons("{\"materials\":[{\"title\":\"Loans\",\"linkUrl\":\"nt://loan/list\",\"typeCode\":\"a\"},"
                + "{\"title\":\"Help\",\"linkUrl\":\"https://help.example/faq\",\"typeCode\":\"c\"}]}");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GridView grid = openHomeTab(activity);

        grid.performItemClick(null, 1, 1);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WacWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://help.example/faq", web.getStringExtra(WacWebViewActivity.EXTRA_URL));
    }

    /** Icons the tab fetched once are shown again from the cache while the server has none. (aud2) */
    @Test
    public void iconsComeFromTheCacheWhileTheServerHasNone() throws Exception {
        openHomeTab(Robolectric.buildActivity(FragmentActivity.class).setup().get());
        postIcons("{\"materials\":[]}");

        GridView again = openHomeTab(Robolectric.buildActivity(FragmentActivity.class).setup().get());
        assertEquals("Fund", ((ServerTab) again.getAdapter().getItem(1)).title);
    }

    /**
     * The signed-in user's fund card shows its balance; the eye hides and shows it. The tab is opened
     * a second time once the cards are cached, so the cached read (200 ms after start) can't race the
     * server's answer. (aud2)
     */
    @Test
    public void theFundCardsBalanceIsShownAndHiddenByTheEye() throws Exception {
        post("/dj/account/all", "{\"accountList\":[{\"accountType\":\"gjj\",\"balance\":\"12345.00\","
                + "\"organizationName\":\"Hangzhou fund\",\"latestDate\":\"2026-11-30\"}]}");
        openHomeTab(Robolectric.buildActivity(FragmentActivity.class).setup().get());
        TestHost.waitFor(() -> {
            AccountResult cached = CacheUtil.getCachedObject("/dj/account/all", AccountResult.class);
            return cached != null && cached.accountList != null && cached.accountList.size() == 1;
        });
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        openHomeTab(activity);

        View cards = activity.findViewById(com.djcube.R.id.AccountCardView);
        TestHost.waitFor(() -> cards.getVisibility() == View.VISIBLE
                && cards.findViewById(com.djcube.R.id.TextView_Status_Value) != null);
        TextView balance = (TextView) cards.findViewById(com.djcube.R.id.TextView_Status_Value);
        assertEquals("12345.00", balance.getText().toString());
        assertEquals("Hangzhou fund", ((TextView) cards.findViewById(com.djcube.R.id.TextView_OrgName)).getText().toString());
        cards.findViewById(com.djcube.R.id.ImageView_Switch).performClick();
        assertEquals("******", balance.getText().toString());
        cards.findViewById(com.djcube.R.id.ImageView_Switch).performClick();
        assertEquals("12345.00", balance.getText().toString());
    }

    /** Signed out, a login-free icon opens its page, and an icon with needLogin 1 opens the login page. */
    @Test
    public void signedOutOnlyAnIconThatNeedsLoginOpensTheLoginPage() throws Exception {
        postIcons("{\"materials\":[{\"title\":\"Help\",\"linkUrl\":\"https://help.example/faq\",\"typeCode\":\"c\",\"needLogin\":0},"
                + "{\"title\":\"Bills\",\"linkUrl\":\"https://help.example/bills\",\"typeCode\":\"d\",\"needLogin\":1}]}");
        TestHost signedOut = new TestHost() {
            @Override public long getUserId() { return 0; }
            @Override public boolean isLoggedIn() { return false; }
        };
        SDKManager.getInstance().init(RuntimeEnvironment.getApplication(), signedOut, signedOut);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GridView grid = openHomeTab(activity);

        grid.performItemClick(null, 0, 0);
        assertEquals("https://help.example/faq", shadowOf(activity).getNextStartedActivity().getStringExtra(WacWebViewActivity.EXTRA_URL));
        grid.performItemClick(null, 1, 1);
        assertEquals(LrLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The "精选贷款" rows show each loan's name beside its tags. */
    @Test
    public void theLoanRowsShowTheirNames() throws Exception {
        post("/dj/loan/v2/loan-list", "{\"productList\":[{\"id\":\"1\",\"name\":\"Quick loan\",\"tags\":[\"new\",\"fast\"]}]}");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        openHomeTab(activity);

        ViewGroup rows = (ViewGroup) activity.findViewById(com.djcube.R.id.LoanFlowView).findViewById(com.djcube.R.id.QuickLinearLayout_Flow);
        TestHost.waitFor(() -> rows.getChildCount() == 1);
        TextView name = (TextView) rows.getChildAt(0).findViewById(com.djcube.R.id.tv_name);
        assertEquals("Quick loan", name.getText().toString());
        assertEquals(View.VISIBLE, name.getVisibility());
    }
}
