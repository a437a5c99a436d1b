package com.lanrovan.android.sfpp;

import android.app.Activity;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.webview.WacWebView;
import com.lanrovan.android.sfpp.bridge.SFPPOcrBridge;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import standin.TestHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The ID-card scan bridge behind the face SDK's licence check, whose licence service refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class SFPPOcrBridgeTest {

    @Test
    public void aRefusedLicenceStopsTheScanBeforeItStarts() throws Exception {
        TestHost.init();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<String> reply = new AtomicReference<>();

        new SFPPOcrBridge().handle(new WacWebViewContext(new WacWebView(activity)), new JSONObject("{\"side\":1}"), reply::set);
        TestHost.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("授权失败，暂时无法使用该功能", ShadowToast.getTextOfLatestToast());
        // No camera permission was asked for and no scan screen opened; the page got no answer.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(reply.get());
    }
}
