package com.teldatro.wax;

import android.content.Intent;

import com.android.wacai.webview.app.WacWebViewActivity;
import com.android.wacai.webview.app.WacWebViewFragment;
import com.android.wacai.webview.webview.WacWebView;
import com.lanrovan.lib.common.sdk.SDKManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

import standin.TestHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A fund page is told each second that it is active, while its screen is shown. */
@RunWith(RobolectricTestRunner.class)
public class FundWebViewActiveMiddleWareTest {

    @Test
    public void anActivePageIsToldSoAndAPausedOneIsNot() throws Exception {
        TestHost.init();
        SDKManager.getInstance().launchSdks(Collections.singletonList(FundWaxLauncher.class));
        Intent page = new Intent().putExtra(WacWebViewActivity.EXTRA_URL, "https://fund.example/sdk/home");

        ActivityController<WacWebViewActivity> paused = Robolectric.buildActivity(WacWebViewActivity.class, page).setup().pause();
        WacWebView pausedView = ((WacWebViewFragment) ((WacWebViewActivity) paused.get()).getSupportFragmentManager().findFragmentById(android.R.id.content)).getWebView();
        WacWebViewActivity shown = Robolectric.buildActivity(WacWebViewActivity.class, page).setup().get();
        WacWebView shownView = ((WacWebViewFragment) ((WacWebViewActivity) shown).getSupportFragmentManager().findFragmentById(android.R.id.content)).getWebView();

        TestHost.waitFor(() -> shadowOf(shownView).getLastEvaluatedJavascript() != null);
        assertEquals("javascript:window.WacJsBridge && window.WacJsBridge.onEvent && "
                + "window.WacJsBridge.onEvent(\"onFSWebViewActive\",\"\")", shadowOf(shownView).getLastEvaluatedJavascript());
        assertNull(shadowOf(pausedView).getLastEvaluatedJavascript());
    }
}
