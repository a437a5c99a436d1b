/*
 * Answers a web page's JS bridge request to pay through Alipay or WeChat and reports the outcome
 * back to the page. For type 1, handle runs Alipay's payV2 on a new thread, and the result returns
 * through AliPayHandler. Any other type builds a WeChat PayReq, subscribes to EventBus, and keeps
 * the callback until onEventMainThread receives a WXPayEvent. Both replies are JSON strings
 * holding a result and a type, "1" for Alipay and "2" for WeChat.
 */
package com.lanrovan.android.sdkpay.middleware.handler;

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
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lanrovan.android.SDKManager.sdk.SDKManager;
import com.lanrovan.android.sdkpay.middleware.alipay.PayResult;
import com.lanrovan.android.sdkpay.middleware.alipay.PaySDK;
import com.lanrovan.android.sdkpay.middleware.weixin.WXPayEvent;
import com.lanrovan.lib.imagepicker.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONObject;

public class PayThirdPayJSHandler implements JsCallHandler {

	private String payValue;
	private PayTask payTask;
	/**
	 * Holds the WeChat reply target between handle and onEventMainThread; it is also the fallback
	 * target when an Alipay message carries no callback of its own.
	 */
	private JsResponseCallback callback = null;
	private Activity activity;

	/**
	 * Built with the no-argument Handler constructor, so it processes messages on the looper of
	 * the thread that constructs this object.
	 */
	private final AliPayHandler aliPayHandler = new AliPayHandler(this);
	private Runnable payRunnable = this::runAlipayPay;

	/**
	 * Calls payV2 on the current thread and sends back the bare result map, so handleMessage
	 * replies through the callback field.
	 */
	void runAlipayPay() {
		Map<String, String> result = payTask.payV2(payValue, true);
		Message msg = new Message();
		msg.what = 1;
		msg.obj = result;
		aliPayHandler.sendMessage(msg);
	}

	public Runnable getPayRunnable() {
		return payRunnable;
	}

	public JsResponseCallback getCallback() {
		return callback;
	}

	@Override
	public void handle(WacWebViewContext wacWebViewContext, JSONObject jsonObject, JsResponseCallback jsResponseCallback) {
		// An Alipay payment still running replies through the callback of the call that started it.
		activity = wacWebViewContext.getHost().getActivity();
		// optInt returns 0 when type is missing or not a number, so only 1 selects Alipay and
		// every other value goes to WeChat.
		if (1 == jsonObject.optInt("type")) {
			payValue = jsonObject.optString("value");
			payTask = new PayTask(activity);
			// optString yields an empty string for a missing value, and then no payment starts and
			// the page gets no reply.
			if (!TextUtils.isEmpty(payValue)) {
				if (isAlipayInstalled(activity)) {
					// Copied into final locals so the thread uses this call's order string and
					// callback even if a later call replaces the fields.
					final PayTask task = payTask;
					final String value = payValue;
					final JsResponseCallback payCallback = jsResponseCallback;
					Thread payThread = new Thread(() -> {
						Map<String, String> result = task.payV2(value, true);
						aliPayHandler.sendMessage(aliPayHandler.obtainMessage(1, new Object[]{result, payCallback}));
					});
					payThread.start();
				} else {
					Toast.makeText(SDKManager.getInstance().getContext(), "没有安装支付宝", Toast.LENGTH_SHORT).show();
				}
			}
		} else {
			// Guarded because EventBus rejects a second registration of the same subscriber.
			if (!EventBus.getDefault().isRegistered(this)) {
				EventBus.getDefault().register(this);
			}
			// A second WeChat call made before the result arrives replaces this field, so only the
			// latest page call gets the reply.
			callback = jsResponseCallback;
			IWXAPI api = WXAPIFactory.createWXAPI(wacWebViewContext.getWebView().getContext(), PaySDK.getWxAppId());
			PayReq request = new PayReq();
			JSONObject payjson = jsonObject.optJSONObject("value");
			if (payjson != null) {
				request.appId = payjson.optString("appid");
				request.packageValue = payjson.optString("package");
				request.sign = payjson.optString("sign");
				request.partnerId = payjson.optString("partnerid");
				request.prepayId = payjson.optString("prepayid");
				request.nonceStr = payjson.optString("noncestr");
				request.timeStamp = payjson.optString("timestamp");
				if (!api.isWXAppInstalled()) {
					ToastUtils.show(SDKManager.getInstance().getContext(), "没有安装微信");
				} else {
					api.sendReq(request);
				}
			}
		}
	}

	/**
	 * EventBus delivers each posted WXPayEvent here on the main thread; unregistering first means
	 * one payment is answered at most once. For example, errCode 0 produces { "result": 0, "type":
	 * "2"}.
	 */
	public void onEventMainThread(WXPayEvent event) {
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		if (callback != null) {
			// event.errCode is inserted unquoted, so its string form must already be valid JSON (a
			// number or boolean).
			String result = "{ \"result\": " + String.valueOf(event.errCode) + ", \"type\": \"2\"}";
			callback.respond(result);
			callback = null;
		}
	}

	private static class AliPayHandler extends Handler {
		private final WeakReference<PayThirdPayJSHandler> handlerRef;

		AliPayHandler(PayThirdPayJSHandler handler) {
			handlerRef = new WeakReference<>(handler);
		}

		@Override
		public void handleMessage(Message msg) {
			PayThirdPayJSHandler handler = handlerRef.get();
			if (handler != null) {
				switch (msg.what) {
					case 1:
						// msg.obj is the Map returned by payV2, with the callback of the call that
						// started the payment when it comes from handle.
						JsResponseCallback target = handler.getCallback();
						Object obj = msg.obj;
						if (obj instanceof Object[]) {
							target = (JsResponseCallback) ((Object[]) obj)[1];
							obj = ((Object[]) obj)[0];
						}
						// Gson turns PayResult into a nested object, giving for example {
						// "result": {...}, "type": "1"}.
						PayResult payResult = new PayResult((Map<String, String>) obj);
						payResult.setType("1");
						String result = "{ \"result\": " + new Gson().toJson(payResult) + ", \"type\": \"1\"}";
						target.respond(result);
						break;
				}

				removeCallbacks(handler.getPayRunnable());
			}
		}
	}

	/**
	 * 检测支付宝是否已经安装
	 */
	private boolean isAlipayInstalled(Context context) {
		// resolveActivity returns null when no installed activity handles the alipays scheme, and
		// that case counts as Alipay not being installed.
		Uri uri = Uri.parse("alipays://platformapi/startApp");
		Intent it = new Intent("android.intent.action.VIEW", uri);
		ComponentName cn = it.resolveActivity(context.getPackageManager());
		return cn != null;
	}
}
