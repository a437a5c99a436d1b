/*
 * Uploads push registration data to the backend over HTTP with Volley. uploadPushID hands its
 * request to post, which turns the object into JSON with Gson, builds a JSON POST through
 * JsonObjectRequestBuilder and queues it on the default request queue. getHttpPath picks the base
 * address from SDKManager's test-environment flag on each call. Results reach the caller only
 * through the supplied listeners.
 */
package com.lanrovan.android.pushsdk.data.source.remote;

import android.support.annotation.NonNull;

import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.lanrovan.android.pushsdk.PushSDKConfig;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.builder.JsonObjectRequestBuilder;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理远程数据请求, 将push id等信息上传到后端
 */

public class RemoteDataSource {

    private static final String DEV_PATH = "http://api.test.example/";
    private static final String PRODUCTION_PATH = "https://api.example/";

    private static RemoteDataSource INSTANCE = null;

    public static RemoteDataSource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new RemoteDataSource();
        }

        return INSTANCE;
    }

    /**
     * 上传push id
     */
    public void uploadPushID(@NonNull PushIdRequest request, Response.Listener<String> responseListener, WacErrorListener errorListener) {
        // The upload happens only when PushSDKConfig.debugEnabled is false; otherwise nothing is
        // sent and neither listener is called.
        if (!PushSDKConfig.debugEnabled ) {
            // The reply is parsed as a String, and the path is appended to the chosen base
            // address.
            post(request, String.class, "msg/user/pushid", responseListener, errorListener);
        }
    }

    /**
     * POST 请求, body 以 JSON 形式发送
     */
    private <T> void post(@NonNull Object body, Class<T> tClass, String path, Response.Listener<T> responseListener, WacErrorListener errorListener) {

        try {
            Gson gson = new Gson();
            // Gson output is re-parsed into a JSONObject because the builder takes JSON params; a
            // body that Gson renders as something other than a JSON object makes the JSONObject
            // constructor throw JSONException.
            String requestJson = gson.toJson(body);
            JSONObject jsonBody = new JSONObject(requestJson);
            Request request = new JsonObjectRequestBuilder<T>()
                    .setJsonObjectParams(jsonBody)
                    .setResultClass(tClass)
                    .setHttpPath(getHttpPath(path))
                    .setErrorListener(errorListener)
                    .setResponseListener(responseListener)
                    .build();
            VolleyTools.getDefaultRequestQueue().add(request);
        } catch (JSONException e) {
            // On a JSON failure only the stack trace is printed; no request is queued and neither
            // listener fires.
            e.printStackTrace();
        }

    }

    private String getHttpPath(String path) {
        String httpPath = PRODUCTION_PATH;

        // The flag is read per request, not cached, so each call follows the current environment.
        if (SDKManager.getInstance().getExtractor().isTestEnvironment()) {
            httpPath = DEV_PATH;
        }

        return httpPath + path;
    }
}
