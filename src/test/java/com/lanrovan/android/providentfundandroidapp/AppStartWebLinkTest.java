package com.lanrovan.android.providentfundandroidapp;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.android.wacai.webview.ProxyPage;
import com.android.wacai.webview.WebViewSDK;
import com.android.wacai.webview.app.WacWebViewActivity;
import com.android.wacai.webview.app.WacWebViewFragment;
import com.android.wacai.webview.jsbridge.JsBridge;
import com.android.wacai.webview.webview.WacWebView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A web page of a started app (its middlewares as the start registers them) hands a link of another app to that app. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStartTest.StartApplication.class)
public class AppStartWebLinkTest {

    @After
    public void tearDown() {
        AppStartTest.server().stop();
    }

    @Test
    public void aPagesPhoneLinkOpensTheDialer() throws Exception {
        // a phone app that dials tel: links
        Application app = RuntimeEnvironment.getApplication();
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        ComponentName dialer = new ComponentName("com.android.dialer", "com.android.dialer.Dial");
        pm.addActivityIfNotPresent(dialer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("tel");
        pm.addIntentFilterForActivity(dialer, filter);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewSDK.open(caller, "https://credit.example/social/help.html");
        WacWebViewActivity activity = Robolectric.buildActivity(WacWebViewActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        WacWebView webView = ((WacWebViewFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content)).getWebView();
        ShadowWebView shadow = shadowOf(webView);
        shadow.getWebViewClient().onPageFinished(webView, ProxyPage.URL);
        ((JsBridge) shadow.getJavascriptInterface(JsBridge.NAME)).call(ProxyPage.READY_ACTION, "{}", "");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://credit.example/social/help.html", shadow.getLastLoadedUrl());

        // the user taps a phone number on the page
        shadow.getWebViewClient().shouldOverrideUrlLoading(webView, "tel:10086");
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertTrue("nothing opened", dial != null);
        assertEquals("tel:10086", dial.getDataString());
    }
}
