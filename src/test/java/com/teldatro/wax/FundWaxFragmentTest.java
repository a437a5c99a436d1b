package com.teldatro.wax;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.RadioGroup;

import com.lanrovan.android.neutron.NeutronConfigManage;
import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.neutron.router.IBundle;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.sdkfundwax.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import standin.TestHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The fund wax container: its two tabs through the router, the login gate and the logout broadcast. */
@RunWith(RobolectricTestRunner.class)
public class FundWaxFragmentTest {
    private boolean loggedIn;
    private final Map<String, Fragment> pages = new HashMap<>();
    private final AtomicReference<IBundle> opened = new AtomicReference<>();

    @Before
    public void setUp() {
        TestHost host = new TestHost() {
            @Override
            public boolean isLoggedIn() {
                return loggedIn;
            }
        };
        SDKManager.getInstance().init(RuntimeEnvironment.getApplication(), host, host);
        NeutronConfigManage.getInstance().updateConfig("{\"router\":{\"routes\":{"
                + "\"nt://sdk-fund-wax/fund-shelf\":{\"target\":\"shelf\",\"type\":\"page\"},"
                + "\"nt://sdk-finance-asset/get-asset\":{\"target\":\"asset\",\"type\":\"page\"},"
                + "\"nt://sdk-user/login\":{\"target\":\"login\",\"type\":\"screen\"}}}}");
        NeutronManage.getInstance().registerFragmentCallBack("page", bundle -> {
            Fragment page = new Fragment();
            pages.put(bundle.getSource(), page);
            return page;
        });
        NeutronManage.getInstance().registerCallBack("screen", opened::set);
    }

    @After
    public void tearDown() {
        NeutronConfigManage.getInstance().remoteConfig = null;
    }

    private FundWaxFragment show(boolean hideBack, int index) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FundWaxFragment fragment = FundWaxFragment.newInstance(hideBack, index);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private int checkedTab(FundWaxFragment fragment) {
        shadowOf(Looper.getMainLooper()).idle();
        fragment.getChildFragmentManager().executePendingTransactions();
        return ((RadioGroup) fragment.getView().findViewById(R.id.rgTitleTab)).getCheckedRadioButtonId();
    }

    @Test
    public void tabsOpenTheirPagesAndLogoutGoesBackToTheShelf() {
        loggedIn = true;
        FundWaxFragment fragment = show(true, 0);
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.ivBack).getVisibility());
        assertEquals(R.id.rbLeftTab, checkedTab(fragment));
        Fragment shelf = pages.get("nt://sdk-fund-wax/fund-shelf");
        assertTrue(shelf.isAdded());

        fragment.getView().findViewById(R.id.rbRightTab).performClick();
        assertEquals(R.id.rbRightTab, checkedTab(fragment));
        Fragment asset = pages.get("nt://sdk-finance-asset/get-asset");
        assertTrue(asset.isAdded());

        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication())
                .sendBroadcast(new Intent("fund_asset_user_logout"));
        assertEquals(R.id.rbLeftTab, checkedTab(fragment));
        assertTrue(asset.isHidden());
        assertTrue(!shelf.isHidden());
    }

    @Test
    public void assetTabWaitsForASuccessfulLogin() {
        loggedIn = false;
        FundWaxFragment fragment = show(false, 1);
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.ivBack).getVisibility());
        assertEquals(R.id.rbLeftTab, checkedTab(fragment));
        IBundle login = opened.get();
        assertEquals("nt://sdk-user/login", login.getSource());

        login.getCallBack().onDone("{\"code\":1}");
        assertEquals(R.id.rbLeftTab, checkedTab(fragment));
        assertNull(pages.get("nt://sdk-finance-asset/get-asset"));

        loggedIn = true;
        login.getCallBack().onDone("{\"status\":\"success\"}");
        assertEquals(R.id.rbRightTab, checkedTab(fragment));
        assertNotNull(pages.get("nt://sdk-finance-asset/get-asset"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theFirstVisitOfTheAssetTabHidesTheShelf() {
        loggedIn = true;
        FundWaxFragment fragment = show(true, 0);
        checkedTab(fragment);
        TestHost.touch(fragment.getView().findViewById(R.id.rbRightTab));
        assertEquals(R.id.rbRightTab, checkedTab(fragment));
        assertTrue(pages.get("nt://sdk-fund-wax/fund-shelf").isHidden());
    }
}
