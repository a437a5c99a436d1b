/*
 * Registers four bridge handlers with PigeonManager that turn JSON payloads from the script side
 * into Skyline event or page tracking calls. Each handler parses the incoming object as JSON and
 * adds a "wjfuserid" entry, read from shared preferences under "wjfUserId" with an empty default.
 * It then forwards the data to Skyline and resolves the promise with null. A JSONException rejects
 * the promise instead, with code 1100 for events and 1101 for pages. The handlers can be reached
 * only after registerPigeons has run.
 */
package com.lanrovan.dijin.base.rn.pigeon;

import android.app.Activity;

import com.lanrovan.android.reduxpigeon.PigeonListening;
import com.lanrovan.android.reduxpigeon.PigeonManager;
import com.lanrovan.android.reduxpigeon.PigeonPromise;
import com.lanrovan.android.skyline.Skyline;
import com.lanrovan.dijin.base.BaseSDKManager;
import com.lanrovan.dijin.base.util.SPUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册事件埋点与页面埋点的 pigeon，并附带当前 wjfuserid
 */

public class MicrofundSkylinePigeon {
    public static void registerPigeons() {
        // The microfund variants read keys with getString, so a payload without "wjf_event_code"
        // throws and ends in a reject rather than a tracked event.
        PigeonManager.getInstance().register("microfund-skyline-event", null, new PigeonListening() {
            @Override
            public void run(Activity activity, Object object, PigeonPromise promise) {
                try {
                    // String.valueOf turns a null object into the text "null", which does not
                    // parse as a JSON object and so also takes the reject path.
                    JSONObject paramsJsonObject = new JSONObject(String.valueOf(object));
                    String eventName = paramsJsonObject.getString("wjf_event_code");
                    // The id is read on every call, so one saved after registration is picked up
                    // by the next event.
                    String mWjfUserId = (String) SPUtil.get(BaseSDKManager.getInstance().getContext(), "wjfUserId", "");
                    paramsJsonObject.put("wjfuserid", mWjfUserId);
                    // The whole payload, including "wjf_event_code" itself, is passed as the event
                    // properties.
                    Skyline.trackEvent(eventName, paramsJsonObject);
                    promise.resolve(null);
                } catch (JSONException e) {
                    e.printStackTrace();
                    promise.reject("1100", "事件埋点失败");
                }
            }
        });

        PigeonManager.getInstance().register("microfund-skyline-page", null, new PigeonListening() {
            @Override
            public void run(Activity activity, Object object, PigeonPromise promise) {
                try {
                    JSONObject paramsJsonObject = new JSONObject(String.valueOf(object));
                    String eventName = paramsJsonObject.getString("wjf_event_code");
                    // "title" is required here as well; a payload missing either key is rejected
                    // with 1101.
                    String reportPageName = paramsJsonObject.getString("title");
                    String mWjfUserId = (String) SPUtil.get(BaseSDKManager.getInstance().getContext(), "wjfUserId", "");
                    paramsJsonObject.put("wjfuserid", mWjfUserId);
                    Skyline.trackPage(eventName, reportPageName, paramsJsonObject);
                    promise.resolve(null);
                } catch (JSONException e) {
                    e.printStackTrace();
                    promise.reject("1101", "页面埋点失败");
                }
            }
        });

        // The dj variants expect a wrapper of "event" and a nested "params" object and read it
        // with optString, so a missing "event" or "title" becomes an empty string instead of a
        // failure.
        PigeonManager.getInstance().register("dj-skyline-event", null, new PigeonListening() {
            @Override
            public void run(Activity activity, Object object, PigeonPromise promise) {
                try {
                    JSONObject jsonObject = new JSONObject(String.valueOf(object));
                    String eventName = jsonObject.optString("event");
                    JSONObject jsonObjectParams = jsonObject.optJSONObject("params");
                    String mWjfUserId = (String) SPUtil.get(BaseSDKManager.getInstance().getContext(), "wjfUserId", "");

                    // Without this, put on a missing or non-object "params" would dereference
                    // null; the event is then tracked with only the user id.
                    if (jsonObjectParams == null)
                        jsonObjectParams = new JSONObject();

                    jsonObjectParams.put("wjfuserid", mWjfUserId);
                    // Only the nested params object is sent as properties, not the outer wrapper.
                    Skyline.trackEvent(eventName, jsonObjectParams);
                    promise.resolve(null);
                } catch (JSONException e) {
                    e.printStackTrace();
                    promise.reject("1100", "事件埋点失败");
                }
            }
        });

        PigeonManager.getInstance().register("dj-skyline-page", null, new PigeonListening() {
            @Override
            public void run(Activity activity, Object object, PigeonPromise promise) {
                try {
                    JSONObject jsonObject = new JSONObject(String.valueOf(object));
                    String eventName = jsonObject.optString("event");
                    String reportPageName = jsonObject.optString("title");
                    JSONObject jsonObjectParams = jsonObject.optJSONObject("params");
                    String mWjfUserId = (String) SPUtil.get(BaseSDKManager.getInstance().getContext(), "wjfUserId", "");

                    if (jsonObjectParams == null)
                        jsonObjectParams = new JSONObject();

                    jsonObjectParams.put("wjfuserid", mWjfUserId);
                    Skyline.trackPage(eventName, reportPageName, jsonObjectParams);
                    promise.resolve(null);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // This shares code 1101 with the microfund page handler, so the reject code
                    // does not tell the two channels apart.
                    promise.reject("1101", "页面埋点失败");
                }
            }
        });

    }
}
