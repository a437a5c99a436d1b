package com.lanrovan.android.providentfundandroidapp;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.finance.asset.presentation.main.VipActivity;
import com.lanrovan.android.neutron.NeutronManage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.TestHost;

import static org.junit.Assert.assertEquals;

/** The member screen of a started app (a start of its own: the router config, which gives its two pages, is fetched as the app starts). */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStartTest.StartApplication.class)
public class AppStartMemberTest {

    @After
    public void tearDown() {
        AppStartTest.server().stop();
    }

    @Test
    public void theMemberRouteShowsTheMemberScreenWithItsTabs() throws Exception {
        TestHost.waitFor(() -> NeutronManage.getInstance().canHandle("nt://sdk-finance-asset/member-info"));
        Activity member = AppStartTest.open(AppStartTest.main(), "nt://sdk-finance-asset/member");
        assertEquals(VipActivity.class, member.getClass());
        assertEquals(2, ((ViewPager) member.findViewById(com.sdkfinanceasset.R.id.pager)).getAdapter().getCount());
    }
}
