package com.lanrovan.android.providentfundandroidapp.util;

import android.app.Application;

import com.lanrovan.dijin.base.BaseSDKLauncher;
import com.lanrovan.dijin.base.BaseSDKManagerTest;
import com.lanrovan.dijin.base.util.SPUtil;
import com.lanrovan.lib.common.sdk.SDKManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import standin.DijinEndpoints;
import standin.StandInServer;
import standin.TestHost;

import static org.junit.Assert.assertEquals;

/** The city of the phone's address, as the app's start asks the fund API for it, is saved as the user's city. */
@RunWith(RobolectricTestRunner.class)
public class IPLocationUtilTest {
    private StandInServer server;

    @Before
    public void setUp() {
        TestHost.init();
        server = StandInServer.start();
        SDKManager.getInstance().launchSdks(Collections.singletonList(BaseSDKLauncher.class));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theCityOfThePhonesAddressIsSaved() throws Exception {
        BaseSDKManagerTest.addCity(server, 330100, "杭州", "hangzhou", false);
        server.store.put(DijinEndpoints.ADDRESS_CITY, "杭州");
        Application app = RuntimeEnvironment.getApplication();
        IPLocationUtil.refreshCityLocation(app);
        TestHost.waitFor(() -> "杭州".equals(SPUtil.get(app, "cityname", "")));
        assertEquals(330100, SPUtil.get(app, "cityid", -1));
        assertEquals("330100", SPUtil.get(app, "citycode", ""));
    }
}
