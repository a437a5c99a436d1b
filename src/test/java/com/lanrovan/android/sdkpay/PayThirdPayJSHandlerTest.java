package com.lanrovan.android.sdkpay;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.android.wacai.webview.app.WacWebViewActivity;
import com.android.wacai.webview.app.WacWebViewFragment;
import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.webview.WacWebView;
import com.lanrovan.android.sdkpay.middleware.handler.PayThirdPayJSHandler;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import standin.TestHost;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The pay JS handler as a page in the web view calls it (nothing in the program registers it under a name): an Alipay payment (type 1) answers the page unpaid. */
@RunWith(RobolectricTestRunner.class)
public class PayThirdPayJSHandlerTest {

    /** The pay page in the web view, on a phone with Alipay installed. */
    private static WacWebView payPageWithAlipay() {
        TestHost.init();
        Intent page = new Intent().putExtra(WacWebViewActivity.EXTRA_URL, "https://8.lanrovan.com/pay.html");
        Activity activity = Robolectric.buildActivity(WacWebViewActivity.class, page).setup().get();
        WacWebView webView = ((WacWebViewFragment) ((WacWebViewActivity) activity).getSupportFragmentManager().findFragmentById(android.R.id.content)).getWebView();
        ResolveInfo alipay = new ResolveInfo();
        alipay.activityInfo = new ActivityInfo();
        alipay.activityInfo.packageName = "com.eg.android.AlipayGphone";
        alipay.activityInfo.name = "Pay";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp")), alipay);
        return webView;
    }

    @Test
    public void anAlipayPaymentAnswersThePageUnpaid() throws Exception {
        WacWebView webView = payPageWithAlipay();
        AtomicReference<String> reply = new AtomicReference<>();

        new PayThirdPayJSHandler().handle(new WacWebViewContext(webView),
                new JSONObject("{\"type\":1,\"value\":\"order=42\"}"), reply::set);
        TestHost.waitFor(() -> reply.get() != null);

        JSONObject answer = new JSONObject(reply.get());
        assertEquals("1", answer.getString("type"));
        assertEquals("6001", answer.getJSONObject("result").getString("resultStatus"));
    }

    @Test
    public void aSecondCallWhileAnAlipayPaymentRunsLeavesTheFirstCallerItsReply() throws Exception {
        WacWebView webView = payPageWithAlipay();
        PayThirdPayJSHandler handler = new PayThirdPayJSHandler();
        AtomicReference<String> first = new AtomicReference<>();
        AtomicReference<String> second = new AtomicReference<>();

        handler.handle(new WacWebViewContext(webView), new JSONObject("{\"type\":1,\"value\":\"order=42\"}"), first::set);
        handler.handle(new WacWebViewContext(webView), new JSONObject("{\"type\":1,\"value\":\"order=43\"}"), second::set);
        TestHost.waitFor(() -> first.get() != null && second.get() != null);

        assertEquals("6001", new JSONObject(first.get()).getJSONObject("result").getString("resultStatus"));
        assertEquals("6001", new JSONObject(second.get()).getJSONObject("result").getString("resultStatus"));
    }
}
