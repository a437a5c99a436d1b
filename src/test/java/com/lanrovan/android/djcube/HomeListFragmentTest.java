package com.lanrovan.android.djcube;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.GridView;

import com.lanrovan.android.djcube.entity.ServerTab;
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

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

import standin.StandInServer;
import standin.TestHost;

import static org.junit.Assert.assertEquals;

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
        HttpURLConnection post = (HttpURLConnection) new URL(server.url()
                + "/dj/operation/v1/single?location=HOME_ICON").openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        post.getOutputStream().write(("{\"materials\":[{\"title\":\"Loans\",\"linkUrl\":\"nt://loan/list\",\"typeCode\":\"a\"},"
                + "{\"title\":\"Fund\",\"linkUrl\":\"nt://fund/home\",\"typeCode\":\"b\"}]}").getBytes("UTF-8"));
        assertEquals(200, post.getResponseCode());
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
}
