package com.lanrovan.android.neutron;

import android.app.Activity;
import android.content.Intent;

import com.lanrovan.android.config.DeBugSettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.TestHost;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NeutronManagesRouteTest {

    @Test
    public void theSettingsRouteReachesItsServiceThroughTheGeneratedTable() {
        TestHost.init();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        assertEquals("provident-fund-config_setting_1527148742213_1",
                NeutronManage.getInstance().getTargetCode("nt://provident-fund-config/setting"));
        NeutronManage.getInstance().openUrl(activity, "nt://provident-fund-config/setting?from=test");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DeBugSettingsActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void aKeyGivenWithoutItsVersionStillGivesItsRoute() {
        TestHost.init();
        assertEquals("sdk-finance_open-wacaibao-token_1479442497097",
                NeutronManage.getInstance().getTargetCode("nt://sdk-finance/open-wacaibao-token"));
    }
}
