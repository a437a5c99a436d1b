/*
 * Singleton that wraps three server calls on Volley's default request queue. sendLog posts a JSON
 * event record with the device model and app key and sets no listener. uploadUniqueVisitors posts
 * a JSON array of visits. uploadUserActions posts a MessagePack body with the host's uid and
 * access token as headers, and decodes the reply with MsgPackResponseParser. Both upload methods
 * return the queued Request so callers can track it.
 */
package com.jalvotra.point.remote;

import android.os.Build;
import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalvotra.point.PointSDK;
import com.jalvotra.point.model.UniqueVisitor;
import com.jalvotra.point.model.UserActionRequest;
import com.jalvotra.point.model.UserActionResponse;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.builder.JsonObjectRequestBuilder;
import com.lanrovan.lib.wacvolley.toolbox.ResponseParser;

import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Point服务端接口
 */
public class PointRemote {

    private static PointRemote instance;

    /**
     * Base URLs; each method appends its own path.
     */
    private String moneyUrl = "https://money.example";
    private String blackholeUrl = "https://blackhole.example";
    private String clientUrl = "http://client.example";

    private PointRemote() {

    }

    public synchronized static PointRemote getInstance() {
        if (instance == null) {
            instance = new PointRemote();
        }
        return instance;
    }

    public void sendLog(String app_key, String event_code, Map<String, String> params) {
        // JSONObject(Map) takes the map's entries; the result is nested as the "params" member.
        JSONObject param = new JSONObject(params);

        JSONObject json = new JSONObject();
        try {
            json.put("event_code", event_code);
            json.put("phone_model", android.os.Build.MODEL);
            json.put("params", param);
            json.put("app_key", app_key);
        } catch (JSONException e) {

        }

        JsonObjectRequestBuilder<String> builder = new JsonObjectRequestBuilder<String>();
        Request<String> request = builder.setHttpPath(clientUrl + "/sakura/api/logs").setJsonObjectParams(json).build();
        RequestQueue queue = VolleyTools.getDefaultRequestQueue();
        queue.add(request);
    }

    public Request uploadUniqueVisitors(List<UniqueVisitor> uvLogs, ResponseListener<String> listener) {

        // A null or empty list sends nothing and returns null, so callers must handle a null
        // Request.
        if (uvLogs == null || uvLogs.size() == 0) {
            return null;
        }

        JSONArray params = new JSONArray();

        for (UniqueVisitor uv : uvLogs) {
            JSONObject json = new JSONObject();
            // A failed put is printed and the object is still appended, possibly missing fields.
            try {
                json.put("eventCode", uv.eventCode);
                json.put("eventTime", uv.eventTime);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            params.put(json);
        }


        JsonObjectRequestBuilder<String> builder = new JsonObjectRequestBuilder<String>();

        Request<String> request = builder
                .setHttpPath(blackholeUrl + "/trackUV")
                .setJsonArrayParams(params)
                .setResponseListener(listener)
                .setErrorListener(listener)
                .build();

        RequestQueue queue = VolleyTools.getDefaultRequestQueue();
        queue.add(request);
        return request;
    }

    public Request uploadUserActions(UserActionRequest requestBody, ResponseListener<UserActionResponse> listener) {
        Request<UserActionResponse> request =
                new MsgPackRequestBuilder<UserActionResponse>()
                        .setMsgPackBody(requestBody)
                        .setMethod(Request.Method.POST)
                        .setUrl(moneyUrl + "/upload/useraction")
                        .addHeader("X-UID", PointSDK.getHostInfo().getUidString())
                        .addHeader("X-ACCESS-TOKEN", PointSDK.getHostInfo().getAccessToken())
                        .addHeader("Content-Type","application/x-msgpack")
                        .setErrorListener(listener)
                        .setResponseListener(listener)
                        .setParser(new MsgPackResponseParser<UserActionResponse>(UserActionResponse.class))
                        .build();

        Log.d("PointSDK HttpRequest", "url: " + moneyUrl + "/upload/useraction");
        RequestQueue queue = VolleyTools.getDefaultRequestQueue();
        queue.add(request);
        return request;
    }

    /**
     * Response parser that accepts only status 200. The body bytes are decoded by
     * MsgPackStorageUtils into the given class, and any Throwable during decoding becomes a
     * ParseError. Any other status becomes a VolleyError whose message includes the code; a 500
     * reply, for example, yields a message containing 500.
     */
    private class MsgPackResponseParser<T> implements ResponseParser<T> {
        private final Class<T> responseType;

        public MsgPackResponseParser(Class<T> tClass) {
            this.responseType = tClass;
        }

        @Override
        public Response<T> parse(NetworkResponse networkResponse) {
            Response<T> tResponse = null;
            if (networkResponse.statusCode == HttpURLConnection.HTTP_OK) {
                try {
                    T response = MsgPackStorageUtils.getInstance().read(networkResponse.data, responseType);
                    Log.d("PointSDK HttpRequest","Response { " + (response!=null ? response.toString() : "") + " }");
                    // Cache headers are parsed from the response so Volley can apply its caching
                    // rules.
                    tResponse = Response.success(response, HttpHeaderParser.parseCacheHeaders(networkResponse));
                } catch (Throwable throwable) {
                    tResponse = Response.error(new ParseError(throwable));
                }
            } else {
                tResponse = Response.error(new VolleyError("服务器返回未知状态码 " + networkResponse.statusCode + " ，无法解析！"));
            }
            return tResponse;
        }
    }
}
