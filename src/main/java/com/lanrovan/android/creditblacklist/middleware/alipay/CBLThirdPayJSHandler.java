/*
 * Handles a web page's request to pay through the Alipay SDK and sends the payment result back to
 * the page as JSON. handle runs the blocking payV2 call on a new thread, then posts the result map
 * and the matching callback to AliPayHandler. AliPayHandler wraps the map in a PayResult and calls
 * that callback with a JSON string tagged with type "1".
 */
package com.lanrovan.android.creditblacklist.middleware.alipay;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.bridge.JsCallHandler;
import com.android.wacai.webview.bridge.JsResponseCallback;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONObject;

/**
 * Only a request with type 1 starts a payment. The outcome goes back through the callback from the
 * handle call that started that payment.
 */
public class CBLThirdPayJSHandler implements JsCallHandler {

    private JsResponseCallback callback = null;

    /**
     * Created with the implicit no-argument Handler constructor, so it binds to the Looper of the
     * thread that constructs this object, and handleMessage runs there.
     */
    private final AliPayHandler handler = new AliPayHandler(this);

    private String payInfo;
    private PayTask payTask;
    private Activity activity;

    @Override
    public void handle(WacWebViewContext wacWebViewContext, JSONObject jsonObject, JsResponseCallback jsResponseCallback) {
        // Each call overwrites callback, activity, payInfo and payTask. A payment still running
        // reports through the callback of the call that started it.
        callback = jsResponseCallback;
        activity = (Activity) wacWebViewContext.getWebView().getContext();
        // optInt gives 0 when "type" is absent, so such a request only updates the callback and
        // activity fields.
        if(jsonObject.optInt("type") == 1){
            payInfo = jsonObject.optString("value");
            payTask = new PayTask((Activity)wacWebViewContext.getWebView().getContext());
            // With an empty value, or with no Alipay app installed, no payment starts and the page
            // gets no reply.
            if(!TextUtils.isEmpty(payInfo)){
                if(!isAlipayInstalled(wacWebViewContext.getWebView().getContext())){
                    Toast.makeText(wacWebViewContext.getWebView().getContext(), "没有安装支付宝", Toast.LENGTH_SHORT).show();
                }else{
                    // Copies into locals so the payment thread keeps this call's task, info and
                    // callback even if a later handle call overwrites the fields.
                    final PayTask task = payTask;
                    final String info = payInfo;
                    final JsResponseCallback payCallback = jsResponseCallback;
                    Thread payThread = new Thread(() -> {
                        // payV2 blocks until the payment ends, which is why it runs on its own
                        // thread and not the caller's.
                        Map<String, String> payResultMap = task.payV2(info, true);
                        handler.sendMessage(handler.obtainMessage(1, new Object[]{payResultMap, payCallback}));
                    });
                    payThread.start();
                }
            }
        }
    }

    /**
     * 检查支付宝是否安装
     */
    private boolean isAlipayInstalled(Context context) {
        // True only when some installed activity can resolve the alipays scheme.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    private Runnable payRunnable = () -> doPay();

    /**
     * Uses the current fields and posts the bare result map, so handleMessage falls back to the
     * callback field; payV2 blocks the calling thread.
     */
    void doPay(){
        Map<String, String> result = payTask.payV2(payInfo, true);
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        handler.sendMessage(msg);
    }

    public Runnable getPayRunnable() {
        return payRunnable;
    }

    public JsResponseCallback getCallback() {
        return callback;
    }


    private static class AliPayHandler extends Handler {
        private final WeakReference<CBLThirdPayJSHandler> weakHandler;

        AliPayHandler(CBLThirdPayJSHandler handler){
            weakHandler = new WeakReference<>(handler);
        }

        @Override
        public void handleMessage(Message msg) {
            CBLThirdPayJSHandler handler = weakHandler.get();
            // Once the handler object has been garbage-collected, the message is dropped.
            if(handler != null){
                switch (msg.what) {
                    case 1:
                        JsResponseCallback target = handler.getCallback();
                        Object obj = msg.obj;
                        // Accepts both message shapes: the array from handle carries its own
                        // callback, while a bare map uses the latest callback field.
                        if (obj instanceof Object[]) {
                            target = (JsResponseCallback) ((Object[]) obj)[1];
                            obj = ((Object[]) obj)[0];
                        }
                        PayResult payResult = new PayResult((Map<String, String>) obj);
                        payResult.setType("1");
                        // The page receives {"result": <PayResult as JSON>, "type": "1"}.
                        String result = "{ \"result\": " + (new Gson()).toJson(payResult) + ", \"type\": \"1\"}";
                        target.callback(result);
                        break;
                }
                // Removes any pending post of payRunnable on this handler.
                removeCallbacks(handler.getPayRunnable());
            }
        }
    };
}
