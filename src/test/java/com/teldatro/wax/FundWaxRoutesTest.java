package com.teldatro.wax;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.android.wacai.webview.ProxyPage;
import com.android.wacai.webview.app.WacWebViewFragment;
import com.android.wacai.webview.jsbridge.JsBridge;
import com.android.wacai.webview.webview.WacWebView;
import com.lanrovan.android.neutron.NeutronConfigManage;
import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.sdkfundwax.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import standin.TestHost;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Fund wax through its routes: the open route shows the container, whose shelf tab is the fund shelf's web page. */
@RunWith(RobolectricTestRunner.class)
public class FundWaxRoutesTest {

    @Test
    public void theOpenRouteShowsTheShelfPageInTheFirstTab() {
        TestHost.init();
        // the app starts the fund wax SDK with the others (its page middleware)
        SDKManager.getInstance().launchSdks(Collections.singletonList(FundWaxLauncher.class));
        // the route table as the app has it before any download
        NeutronConfigManage.getInstance().remoteConfig = null;
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        NeutronManage.getInstance().openUrl(caller, "nt://sdk-fund-wax/open-fund", "{\"index\":0,\"hideback\":false}");
        Intent opened = shadowOf(caller).getNextStartedActivity();
        assertEquals(FundWaxActivity.class.getName(), opened.getComponent().getClassName());

        FundWaxActivity wax = Robolectric.buildActivity(FundWaxActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        FundWaxFragment container = (FundWaxFragment) wax.getSupportFragmentManager().findFragmentById(R.id.flContent);
        assertEquals(View.VISIBLE, container.getView().findViewById(R.id.ivBack).getVisibility());
        WacWebView shelf = ((WacWebViewFragment) container.getChildFragmentManager().findFragmentById(R.id.content)).getWebView();
        // the proxy page finishes and its script reports ready through the bridge
        shadowOf(shelf).getWebViewClient().onPageFinished(shelf, ProxyPage.URL);
        ((JsBridge) shadowOf(shelf).getJavascriptInterface(JsBridge.NAME)).call(ProxyPage.READY_ACTION, "{}", "");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://fund.example/sdk/home?lanrovanClientNav=0", shadowOf(shelf).getLastLoadedUrl());
    }
}
