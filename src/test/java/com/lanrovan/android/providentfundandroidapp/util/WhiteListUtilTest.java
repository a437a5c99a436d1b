package com.lanrovan.android.providentfundandroidapp.util;

import com.lanrovan.android.providentfundandroidapp.middlewares.WebViewWhiteListManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.AppEndpoints;
import standin.StandInServer;
import standin.TestHost;

/** The web views' white lists, fetched as the app starts and read by the web views' middlewares. */
@RunWith(RobolectricTestRunner.class)
public class WhiteListUtilTest {

    @Test
    public void theWhiteListsTheServerHoldsReachTheWebViews() throws Exception {
        TestHost.init();
        StandInServer server = StandInServer.start();
        try {
            server.store.put(AppEndpoints.WHITE_LIST, "{\"closeButton\":[\"close.example\"]}");
            WhiteListUtil.fetchWhiteList(RuntimeEnvironment.getApplication());
            TestHost.waitFor(() -> WebViewWhiteListManager.getCloseButtonWhiteList().contains("close.example"));
        } finally {
            server.stop();
        }
    }
}
