package com.lanrovan.android.providentfundandroidapp;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.lanrovan.android.FinanceActivity;
import com.lanrovan.android.djcube.entity.event.TabChangeEvent;
import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.rn.bridge.ui.WacReactActivity;
import com.lanrovan.dijin.base.BaseSDKManager;
import com.lanrovan.dijin.base.util.SPUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.AppEndpoints;
import standin.StandInServer;
import standin.TestHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shell's route services as the router reaches them: the loan, query, mine and server pages
 * open their React Native module and page, the financial route its screen, and the service route
 * the service page the server gives the saved city, and selecting the home tab tells the home list
 * to refresh.
 */
@RunWith(RobolectricTestRunner.class)
public class ShellRoutesTest {

    private Activity activity;

    @Before
    public void setUp() {
        TestHost.init();
        BaseSDKManager.getInstance().init(RuntimeEnvironment.getApplication(), null, null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private Intent open(String url) {
        NeutronManage.getInstance().openUrl(activity, url);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertTrue("nothing opened for " + url, started != null);
        return started;
    }

    @Test
    public void eachTabsPagesOpenTheirReactNativeModuleAndPage() {
        String[][] routes = {
                {"nt://provident-fund-loan/LoanNormalPage?from=test", "@wac/sdk-provident-fund-loan", "LoanNormalPage"},
                {"nt://provident-fund-query/FundSearchPage", "@wac/sdk-provident-fund-query", "FundSearchPage"},
                {"nt://provident-fund-mine/rn-setting", "@wac/sdk-provident-fund-mine", "Setting"},
                {"nt://provident-fund-server/all-services", "@wac/sdk-provident-fund-server", "AllServicesPage"},
        };
        for (String[] route : routes) {
            Intent started = open(route[0]);
            assertEquals(route[0], WacReactActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(route[1], started.getStringExtra("rn_module"));
            assertEquals(route[2], started.getStringExtra("rn_page"));
        }
        Intent finance = open("nt://provident-fund-financial/activity?index=1");
        assertEquals("com.lanrovan.android.FinanceActivity", finance.getComponent().getClassName());
    }

    @Test
    public void theLoanPageOpensFromALinkWithoutParameters() {
        Intent started = open("nt://provident-fund-loan/LoanNormalPage");
        assertEquals("LoanNormalPage", started.getStringExtra("rn_page"));
    }

    @Test
    public void theLoanTabGivesItsPageWithoutParameters() {
        Fragment tab = NeutronManage.getInstance().fragmentForUrl("nt://provident-fund-loan/LoanTab");
        assertEquals("LoanTab", tab.getArguments().getString("rn_page"));
    }

    @Test
    public void theFinancePageOpenedOnItsRightTabShowsThatTabAlone() {
        Intent intent = open("nt://provident-fund-financial/activity?index=1");
        FragmentActivity finance = Robolectric.buildActivity(FinanceActivity.class, intent).setup().get();
        Fragment home = finance.getSupportFragmentManager().getFragments().get(0);
        List<Fragment> tabs = home.getChildFragmentManager().getFragments();
        assertEquals(2, tabs.size());
        assertTrue(tabs.get(0).isHidden());
        assertFalse(tabs.get(1).isHidden());
    }

    @Test
    public void theServiceRouteOpensTheServicePageTheServerGivesTheSavedCity() throws Exception {
        StandInServer server = StandInServer.start();
        try {
            server.store.put(AppEndpoints.SERVICE_URL + "厦门", "https://service.example/city/1");
            SPUtil.put(activity, "cityname", "厦门");
            NeutronManage.getInstance().openUrl(activity, "nt://provident-fund-androidapp/getLatestServiceUrl");
            TestHost.waitFor(() -> !"".equals(SPUtil.get(activity, "GJJ_SERVICE_URL", "")));
            Intent started = open("nt://provident-fund-androidapp/jumToServiceUrl");
            assertTrue(String.valueOf(started.getExtras()), String.valueOf(started.getExtras()).contains("https://service.example/city/1"));
        } finally {
            server.stop();
        }
    }

    /** Hears the tab changes the home list refreshes on. */
    public static class TabListener {
        public final List<TabChangeEvent> heard = new ArrayList<>();

        @Subscribe
        public void onTabChangeEvent(TabChangeEvent event) {
            heard.add(event);
        }
    }

    @Test
    public void selectingTheHomeTabTellsTheHomeListToRefresh() {
        TabListener listener = new TabListener();
        EventBus.getDefault().register(listener);
        try {
            NeutronManage.getInstance().openUrl(activity, "nt://provident-fund-androidapp/tab-select?name=HomeTab");
            assertEquals(1, listener.heard.size());
        } finally {
            EventBus.getDefault().unregister(listener);
        }
    }
}
