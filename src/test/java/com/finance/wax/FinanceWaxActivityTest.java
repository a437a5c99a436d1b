package com.finance.wax;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.finance.asset.FinanceAssetLauncher;
import com.finance.asset.presentation.SettingsActivity;
import com.finance.asset.presentation.main.AssetFragment;
import com.finance.shelf.FinanceShelfLauncher;
import com.finance.shelf.presentation.ShelfFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanrovan.android.loginregistersdk.UserManager;
import com.lanrovan.android.loginregistersdk.activity.LrLoginActivity;
import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.providentfundandroidapp.DjHostInfoExtractor;
import com.lanrovan.android.providentfundandroidapp.DjHostInfoUpdater;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.sdkfinancewax.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.EditText;

import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import standin.FinanceEndpoints;
import standin.LoginEndpoints;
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

    /** The asset tab, picked for the first time on the shelf tab, takes the shelf's place. */
    @Test
    public void theAssetTabPickedOnTheShelfTabHidesTheShelf() {
        SDKManager.getInstance().launchSdks(Collections.singletonList(FinanceShelfLauncher.class));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        NeutronManage.getInstance().openUrl(caller, "nt://sdk-finance-wax/open-finance", "{\"index\":0}");
        FinanceWaxActivity host = Robolectric.buildActivity(FinanceWaxActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        Fragment tab = host.getSupportFragmentManager().findFragmentById(R.id.flContent);
        Fragment shelf = tab.getChildFragmentManager().findFragmentById(R.id.content);
        assertTrue(String.valueOf(shelf), shelf instanceof ShelfFragment);

        host.findViewById(R.id.rbRightTab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tab.getChildFragmentManager().findFragmentById(R.id.content) instanceof AssetFragment);
        assertEquals(View.GONE, shelf.getView().getVisibility());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void afterSigningInFromTheAssetTabsLoginPromptTheFailedShelfReloads() throws Exception {
        // a phone on Wi-Fi, with the app's own host: nobody is signed in
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        SDKManager.getInstance().init(RuntimeEnvironment.getApplication(), new DjHostInfoExtractor(false), new DjHostInfoUpdater());
        SDKManager.getInstance().launchSdks(Collections.singletonList(FinanceShelfLauncher.class));
        UserManager.getInstance().logout();
        JsonObject user = new JsonParser().parse("{\"userId\":\"100001\",\"mobNum\":\"13800000001\",\"password\":\"secret1\"}").getAsJsonObject();
        ((Map<String, JsonObject>) server.store.get(LoginEndpoints.USERS)).put("13800000001", user);
        server.store.put(FinanceEndpoints.CLASSIFIES, new JsonParser().parse("[{\"classifyId\":3,\"classifyName\":\"fixed\","
                + "\"tags\":[],\"products\":[{\"code\":\"P1\",\"title\":\"plan one\",\"type\":1}]}]").getAsJsonArray());

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        NeutronManage.getInstance().openUrl(caller, "nt://sdk-finance-wax/open-finance", "{\"index\":1}");
        FinanceWaxActivity host = Robolectric.buildActivity(FinanceWaxActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        Fragment tab = host.getSupportFragmentManager().findFragmentById(R.id.flContent);
        final ShelfFragment shelf = (ShelfFragment) tab.getChildFragmentManager().findFragmentById(R.id.content);
        // signed out, the shelf's load fails: the banners, then the error row
        TestHost.waitFor(() -> failed(shelf));

        Intent prompt = shadowOf(host).getNextStartedActivity();
        LrLoginActivity login = Robolectric.buildActivity(LrLoginActivity.class, prompt).setup().get();
        ((EditText) login.findViewById(com.lanrovan.android.loginregistersdk.R.id.etAccount)).setText("13800000001");
        ((EditText) login.findViewById(com.lanrovan.android.loginregistersdk.R.id.etPassword)).setText("secret1");
        login.findViewById(com.lanrovan.android.loginregistersdk.R.id.btnLogin).performClick();
        TestHost.waitFor(() -> !failed(shelf) && shelf.adapter.getItemCount() > 2);
    }

    /** The shelf shows its error row (加载失败). */
    private static boolean failed(ShelfFragment shelf) {
        int count = shelf.adapter.getItemCount();
        return count > 0 && shelf.adapter.getItem(count - 1).getViewType() == 444;
    }
}
