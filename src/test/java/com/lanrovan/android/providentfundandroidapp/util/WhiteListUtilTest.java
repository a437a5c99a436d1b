package com.lanrovan.android.providentfundandroidapp.util;

import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;

import com.android.wacai.webview.webview.WacWebView;
import com.lanrovan.android.providentfundandroidapp.middlewares.WebViewWhiteListManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.AppEndpoints;
import standin.StandInServer;
import standin.TestHost;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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

    @Test
    public void aCertificateErrorOnAListedHostCancelsTheLoad() {
        TestHost.init();
        WebViewWhiteListManager.applySslWhiteList();
        WacWebView view = new WacWebView(RuntimeEnvironment.getApplication());
        List<String> answers = new ArrayList<>();
        SslErrorHandler handler = new SslErrorHandler() {
            @Override public void proceed() { answers.add("proceed"); }
            @Override public void cancel() { answers.add("cancel"); }
        };
        shadowOf(view).getWebViewClient().onReceivedSslError(view, handler,
                new SslError(SslError.SSL_UNTRUSTED, (SslCertificate) null, "https://housing.ccb.com/"));
        assertEquals(Collections.singletonList("cancel"), answers);
    }
}
