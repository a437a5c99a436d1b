package com.lanrovan.android.creditblacklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.android.wacai.webview.webview.WacWebView;
import com.android.wacai.webview.WacWebViewContext;
import com.lanrovan.android.creditblacklist.middleware.alipay.CBLThirdPayJSHandler;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import standin.TestHost;

@RunWith(RobolectricTestRunner.class)
public class CBLThirdPayJSHandlerTest {

    private final AtomicReference<String> reply = new AtomicReference<>();

    private void pay(Activity activity) throws Exception {
        WacWebViewContext context = new WacWebViewContext(new WacWebView(activity));
        new CBLThirdPayJSHandler().handle(context, new JSONObject("{\"type\":1,\"value\":\"order=42\"}"), reply::set);
    }

    private static void installAlipay(Activity activity) {
        ResolveInfo alipay = new ResolveInfo();
        alipay.activityInfo = new ActivityInfo();
        alipay.activityInfo.packageName = "com.eg.android.AlipayGphone";
        alipay.activityInfo.name = "Pay";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp")), alipay);
    }

    @Test
    public void aPaymentWithAlipayPresentAnswersThePageUnpaid() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        installAlipay(activity);

        pay(activity);
        TestHost.waitFor(() -> reply.get() != null);

        JSONObject answer = new JSONObject(reply.get());
        assertEquals("1", answer.getString("type"));
        assertEquals("6001", answer.getJSONObject("result").getString("resultStatus"));
    }

    @Test
    public void withoutAlipayThePageGetsNoReply() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        pay(activity);

        assertEquals("没有安装支付宝", ShadowToast.getTextOfLatestToast());
        assertNull(reply.get());
    }

    @Test
    public void aSecondCallWhileAPaymentRunsLeavesTheFirstCallerItsReply() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        installAlipay(activity);
        CBLThirdPayJSHandler handler = new CBLThirdPayJSHandler();
        WacWebViewContext context = new WacWebViewContext(new WacWebView(activity));
        AtomicReference<String> second = new AtomicReference<>();

        handler.handle(context, new JSONObject("{\"type\":1,\"value\":\"order=42\"}"), reply::set);
        handler.handle(context, new JSONObject("{\"type\":1,\"value\":\"order=43\"}"), second::set);
        TestHost.waitFor(() -> reply.get() != null && second.get() != null);

        assertEquals("6001", new JSONObject(reply.get()).getJSONObject("result").getString("resultStatus"));
        assertEquals("6001", new JSONObject(second.get()).getJSONObject("result").getString("resultStatus"));
    }
}
