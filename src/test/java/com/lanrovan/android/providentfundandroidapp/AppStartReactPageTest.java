package com.lanrovan.android.providentfundandroidapp;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.lanrovan.android.rn.bridge.ReactBridgeSDK;
import com.lanrovan.android.rn.bridge.ui.WacReactRootView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A React Native page of a started app (a start of its own: the bridge starts once an app, as the app starts). */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStartTest.StartApplication.class)
public class AppStartReactPageTest {

    @After
    public void tearDown() {
        AppStartTest.server().stop();
    }

    @Test
    public void aReactNativePageShowsItsModulesRootViewOnceTheModuleHasLoadedUnderTheConfiguredStatusBarColour() {
        Activity page = AppStartTest.open(AppStartTest.main(), "nt://provident-fund-query/FundSearchPage");
        shadowOf(Looper.getMainLooper()).idle();
        WacReactRootView root = (WacReactRootView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("@wac/sdk-provident-fund-query", root.getJSModuleName());
        assertEquals("FundSearchPage", root.getAppProperties().getString("rn_page"));
        assertEquals(ReactBridgeSDK.getReactConfiguration().getStatusBarColor(), page.getWindow().getStatusBarColor());
    }
}
