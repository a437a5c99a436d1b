package com.lanrovan.lib.common.sdk;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.finance.wax.FinanceWaxLauncher;
import com.lanrovan.android.LoginNeutronService;
import com.lanrovan.android.neutron.router.Params;
import com.teldatro.wax.FundWaxLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import standin.TestHost;

import static org.junit.Assert.assertEquals;

/** The host's logout reaches the started SDKs' logout callbacks, under either of their names. */
@RunWith(RobolectricTestRunner.class)
public class HostLoginEventsTest {

    @Test
    public void theAppsLogoutRouteReachesEachLaunchersLogout() throws Exception {
        TestHost.init();
        SDKManager.getInstance().launchSdks(Arrays.<Class<? extends SDKLauncher>>asList(FundWaxLauncher.class, FinanceWaxLauncher.class));
        final List<String> heard = new ArrayList<>();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent.getAction());
            }
        };
        IntentFilter filter = new IntentFilter("fund_asset_user_logout");
        filter.addAction("finance_asset_user_logout");
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(receiver, filter);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Params params = new Params();
        params.setContent("{\"invalidToken\":true}");
        new LoginNeutronService().gjjLogout(activity, params, null);

        // SDKManager keeps the launchers' callbacks for the process: one an earlier test started hears the logout too
        final Set<String> both = new HashSet<>(Arrays.asList("fund_asset_user_logout", "finance_asset_user_logout"));
        TestHost.waitFor(() -> heard.containsAll(both));
        assertEquals(both, new HashSet<>(heard));
    }
}
