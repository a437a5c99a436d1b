package com.finance.wax;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.finance.asset.FinanceAssetLauncher;
import com.finance.asset.presentation.SettingsActivity;
import com.finance.asset.presentation.main.AssetFragment;
import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.sdkfinancewax.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import standin.StandInServer;
import standin.TestHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The finance tab as the router opens it: its asset tab for a signed-in user, and the settings behind it. */
@RunWith(RobolectricTestRunner.class)
public class FinanceWaxActivityTest {
    private StandInServer server;

    @Before
    public void setUp() {
        TestHost.init();
        server = StandInServer.start();
        SDKManager.getInstance().launchSdks(Arrays.asList(FinanceWaxLauncher.class, FinanceAssetLauncher.class));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theFinanceRouteOpensTheAssetTabWhoseSettingsButtonOpensTheSettings() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        NeutronManage.getInstance().openUrl(caller, "nt://sdk-finance-wax/open-finance", "{\"index\":1,\"hideback\":true}");
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(FinanceWaxActivity.class.getName(), started.getComponent().getClassName());

        FinanceWaxActivity host = Robolectric.buildActivity(FinanceWaxActivity.class, started).setup().get();
        Fragment tab = host.getSupportFragmentManager().findFragmentById(R.id.flContent);
        Fragment shown = tab.getChildFragmentManager().findFragmentById(R.id.content);
        assertTrue(String.valueOf(shown), shown instanceof AssetFragment);
        assertEquals(View.GONE, host.findViewById(R.id.ivBack).getVisibility());

        host.findViewById(R.id.ivSetting).performClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
