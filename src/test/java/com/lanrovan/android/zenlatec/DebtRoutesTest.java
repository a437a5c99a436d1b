package com.lanrovan.android.zenlatec;

import android.app.Activity;
import android.content.Intent;

import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.zenlatec.app.activity.DAMMainDebtActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.TestHost;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The module's routes, opened through the router, reach their screens. */
@RunWith(RobolectricTestRunner.class)
public class DebtRoutesTest {

    @Test
    public void theHomeRouteOpensTheDebtHomeInItsStyle() {
        TestHost.init();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        NeutronManage.getInstance().openUrl(activity, "nt://sdk-debt-asset-manager/startHomeActivity?style=kuaidai");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DAMMainDebtActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("kuaidai", started.getStringExtra(DAMNeutronService.STYLE));
    }
}
