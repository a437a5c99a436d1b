package com.jalvotra.financessdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.android.wacai.webview.ProxyPage;
import com.android.wacai.webview.WebViewSDKLauncher;
import com.android.wacai.webview.app.WacWebViewActivity;
import com.android.wacai.webview.app.WacWebViewFragment;
import com.android.wacai.webview.jsbridge.JsBridge;
import com.android.wacai.webview.webview.WacWebView;
import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.providentfundandroidapp.MainApplicationLike;
import com.lanrovan.dijin.base.BaseSDKLauncher;
import com.lanrovan.lib.common.sdk.SDKLauncher;
import com.lanrovan.lib.common.sdk.SDKManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import standin.TestHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A wallet page opens from its route in the web view with the middlewares the app's start registers
 * (dijin's URL middleware loads it with its headers); the page's back link closes it (UrlDispatchEvent),
 * and so does the close button the app's NavBarCloseMiddleWare gives a page off its white list.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletPageTest {

    /** The web pages as MainApplicationLike sets them up: the SDK launchers, then its middlewares. */
    static void startAsTheApp() throws Exception {
        TestHost.init();
        Application app = RuntimeEnvironment.getApplication();
        JalvotraFundInitializer.init(app, JalvotraFundEnv.getMainSite());
        SDKManager.getInstance().launchSdks(Arrays.<Class<? extends SDKLauncher>>asList(
                WebViewSDKLauncher.class, BaseSDKLauncher.class, FinanceSDKLauncher.class));
        MainApplicationLike like = new MainApplicationLike(app, 7, false, 0, 0, null);
        for (String step : new String[]{"initMiddleWareBase", "initMiddleWare"}) {
            Method method = MainApplicationLike.class.getDeclaredMethod(step);
            method.setAccessible(true);
            method.invoke(like);
        }
    }

    /** The page the web view shows once its proxy page reports ready. */
    static WacWebViewActivity openPage(Intent opened) {
        WacWebViewActivity page = Robolectric.buildActivity(WacWebViewActivity.class, opened).setup().get();
        WacWebView webView = webView(page);
        ShadowWebView shadow = shadowOf(webView);
        shadow.getWebViewClient().onPageFinished(webView, ProxyPage.URL);
        ((JsBridge) shadow.getJavascriptInterface(JsBridge.NAME)).call(ProxyPage.READY_ACTION, "{}", "");
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    static WacWebView webView(WacWebViewActivity page) {
        return ((WacWebViewFragment) page.getSupportFragmentManager().findFragmentById(android.R.id.content)).getWebView();
    }

    @Test
    public void theBalanceRouteOpensTheBalancePageWhoseBackLinkClosesIt() throws Exception {
        startAsTheApp();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        NeutronManage.getInstance().openUrl(caller, "nt://sdk-finance/open-account-balance");
        Intent opened = shadowOf(caller).getNextStartedActivity();
        String url = opened.getStringExtra(WacWebViewActivity.EXTRA_URL);
        assertTrue(url, url.startsWith(JalvotraFundEnv.getMainSite() + "/m/wacpay/balance/balance.htm?"
                + "back_url=lanrovan%3A%2F%2Fclose&lanrovanClientNav=0&"));
        assertTrue(url, url.contains("access_token=token-7"));

        WacWebViewActivity page = openPage(opened);
        ShadowWebView shadow = shadowOf(webView(page));
        // the page loads what the route handed it (less the empty parameter at its end), with the
        // headers dijin's URL middleware adds (the access token only goes to the hosts it names)
        String loaded = url.replaceFirst("&$", "");
        assertEquals(loaded, shadow.getLastLoadedUrl());
        Map<String, String> headers = shadow.getLastAdditionalHttpHeaders();
        assertTrue(String.valueOf(headers), headers.get("X-Uuid").startsWith("android||"));

        // the page goes to the back_url it was given
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(webView(page), "lanrovan://close"));
        assertTrue(page.isFinishing());
        assertEquals(loaded, shadow.getLastLoadedUrl());
    }

    @Test
    public void theBalancePageShowsTheCloseButtonOfAPageOffTheWhiteListWhoseTapClosesIt() throws Exception {
        startAsTheApp();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        NeutronManage.getInstance().openUrl(caller, "nt://sdk-finance/open-account-balance");
        WacWebViewActivity page = openPage(shadowOf(caller).getNextStartedActivity());
        ArrayList<View> close = new ArrayList<>();
        page.getWindow().getDecorView().findViewsWithText(close, "Close", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, close.size());
        assertTrue(close.get(0).isShown());

        close.get(0).performClick();
        assertTrue(page.isFinishing());
    }
}
