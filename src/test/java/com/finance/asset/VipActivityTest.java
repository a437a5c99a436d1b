package com.finance.asset;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.android.wacai.webview.WebViewSDKLauncher;
import com.android.wacai.webview.app.WacWebViewFragment;
import com.finance.asset.presentation.main.VipActivity;
import com.lanrovan.android.neutron.NeutronConfigManage;
import com.lanrovan.android.neutron.NeutronManage;
import com.sdkfinanceasset.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.TestHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The member screen: nothing in the program serves its two pages, so they come only from the routes of
 * the downloaded router config (here the test's own, pointing them at web pages).
 */
@RunWith(RobolectricTestRunner.class)
public class VipActivityTest {

    @Before
    public void setUp() {
        TestHost host = TestHost.init();
        NeutronConfigManage.getInstance().updateConfig("{\"router\":{\"routes\":{"
                + "\"nt://sdk-finance-asset/member-info\":{\"target\":\"https://site.example/member\",\"type\":\"h5\"},"
                + "\"nt://sdk-finance-asset/member-shop\":{\"target\":\"https://site.example/shop\",\"type\":\"h5\"}}}}");
        new WebViewSDKLauncher().getHostLifecycleCallback().init(RuntimeEnvironment.getApplication(), host, host);
    }

    @After
    public void tearDown() {
        NeutronConfigManage.getInstance().remoteConfig = null;
    }

    @Test
    public void theMemberRouteShowsTheMemberAndShopPagesTheRouterConfigNames() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        NeutronManage.getInstance().openUrl(caller, "nt://sdk-finance-asset/member");
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(VipActivity.class.getName(), started.getComponent().getClassName());

        VipActivity vip = Robolectric.buildActivity(VipActivity.class, started).setup().get();
        ViewPager pager = (ViewPager) vip.findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue(pager.getAdapter().instantiateItem(pager, 0) instanceof WacWebViewFragment);
    }
}
