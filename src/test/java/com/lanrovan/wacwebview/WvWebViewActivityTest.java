package com.lanrovan.wacwebview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanrovan.wacwebview.util.EncryptUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.Map;

import standin.StandInServer;

import standin.TestHost;

@RunWith(RobolectricTestRunner.class)
public class WvWebViewActivityTest {

    @Before
    public void setUp() {
        TestHost.init();
    }

    private WvWebViewActivity start(String fromUrl) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WvWebViewActivity.class);
        intent.putExtra("from_url", fromUrl);
        WvWebViewActivity activity = Robolectric.buildActivity(WvWebViewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void loadsFromUrlWithTheTitleItNames() {
        WvWebViewActivity activity = start(" https://site.example/page/8823?navTitle=Fund-Account ");

        WvWebViewFragment fragment = (WvWebViewFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(WvWebViewActivity.class.getSimpleName());
        assertEquals("https://site.example/page/8823?navTitle=Fund-Account",
                shadowOf(fragment.getWebView()).getLastLoadedUrl());
        assertEquals("Fund", ((TextView) activity.findViewById(R.id.wv_titleMain)).getText().toString());
        assertEquals("Account", ((TextView) activity.findViewById(R.id.wv_titleSub)).getText().toString());
    }

    @Test
    public void aPageThatNeedsLoginIsLoadedWithTheSignedInHeaders() throws Exception {
        StandInServer server = StandInServer.start();
        try {
            WvWebViewActivity activity = start("https://site.example/bill?need_login=1");
            WvWebViewFragment fragment = (WvWebViewFragment) activity.getSupportFragmentManager()
                    .findFragmentByTag(WvWebViewActivity.class.getSimpleName());
            ShadowWebView webView = shadowOf(fragment.getWebView());
            TestHost.waitFor(() -> webView.getLastLoadedUrl() != null);

            assertEquals("https://site.example/bill?need_login=1", webView.getLastLoadedUrl());
            Map<String, String> headers = webView.getLastAdditionalHttpHeaders();
            assertEquals("token-7", headers.get("X-Access-Token"));
            // signed with the refresh token and the server's clock in 30 s steps
            long step = System.currentTimeMillis() / 30000;
            String sign = headers.get("X-Access-Sign");
            assertTrue(sign.equals(EncryptUtils.encrypt("refresh-7" + step)) || sign.equals(EncryptUtils.encrypt("refresh-7" + (step - 1))));
        } finally {
            server.stop();
        }
    }

    @Test
    public void finishesWithoutAUrl() {
        assertTrue(start("  ").isFinishing());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aPopupLinkOpensItsPageWithoutTheMarkerButWithItsOtherParameters() {
        WvWebViewActivity activity = start("https://site.example/page/8823");
        WebView webView = ((WvWebViewFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(WvWebViewActivity.class.getSimpleName())).getWebView();

        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView,
                "https://site.example/act/9?showpopup=1&popup=1"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WvWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://site.example/act/9?showpopup=1", next.getStringExtra("from_url"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aSlowPageShowsTheLoadingLayoutUntilItHasLoaded() {
        String url = "https://site.example/page/8823";
        WvWebViewActivity activity = start(url);
        WebView webView = ((WvWebViewFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(WvWebViewActivity.class.getSimpleName())).getWebView();
        View loading = activity.findViewById(R.id.wv_load_dialog_not_full);

        shadowOf(webView).getWebViewClient().onPageStarted(webView, url, null);
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, loading.getVisibility());
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(View.GONE, loading.getVisibility());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aPageAskingForAnAlbumPictureWithoutASizeOpensTheAlbum() {
        WvWebViewActivity activity = start("https://site.example/page/8823");
        WebView webView = ((WvWebViewFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(WvWebViewActivity.class.getSimpleName())).getWebView();

        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "appco://takephoto?token=t1&mode=1"));
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
    }
}
