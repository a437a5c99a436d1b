/*
 * Builds and sends the message center's HTTP requests against a settable base URL. Message counts
 * go as msgpack POST bodies through MessagePackRequest and carry uid and token headers. Page,
 * new-message check and delete requests go as query-string GETs through JsonObjectRequest, which
 * adds the common app-version and platform parameters. Each request is queued on Volley's default
 * queue and returned so callers can cancel it. Fetching the message list goes through the
 * inherited RemoteClient request method and is returned as an Observable.
 */
package com.lanrovan.android.messagecentersdk.remote;

import com.lanrovan.android.messagecentersdk.MessageCenterSDK;
import com.lanrovan.android.messagecentersdk.utils.MessageGlobal;
import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.common.utils.PackageUtil;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.extension.remote.protocol.msgpack.RemoteClient;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.message.protocol.request.MessageCountRequest;
import com.lanrovan.message.protocol.request.MessageListRequest;
import com.lanrovan.message.protocol.result.MessageListResult;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class MessageRemote extends RemoteClient {

    private static String baseUrl = "https://msgcenter.example";
    private static String devBaseUrl = "http://api.dev.example/basic-biz";

    public static void setBaseUrl(String baseUrl) {
        // This changes the static field, so it affects every instance and every later request.
        MessageRemote.baseUrl = baseUrl;
    }

    private MessagePackRequest buildPackRequest(String path, Object body, ResponseHandle responseHandle) {
        String url = baseUrl + path;
        Log.debug("Remote", "url: " + url);
        // The body is logged with toString(), so a null body fails here before the request is
        // built.
        Log.debug("Remote", "Request Body: " + body.toString());
        MessagePackRequest request = new MessagePackRequest(url, body, new ResponseListener(responseHandle));
        Map<String, String> headers = new HashMap<>();
        // The uid and token are read when the request is built, so an account change affects only
        // later requests.
        headers.put("X-UID", String.valueOf(MessageGlobal.getAccount().getUid()));
        headers.put("X-ACCESS-TOKEN", MessageGlobal.getAccount().getToken());
        headers.put("Content-Type", "application/x-msgpack");
        request.addHeaders(headers);
        return request;
    }

    private JsonObjectRequest buildJsonRequest(String path, Map<String, Object> params, JsonResponseHandle responseHandle){
        // The URL always ends in "?" or "&". For example, pageSize=20 alone gives baseUrl +
        // "/msg/page?pageSize=20&". The order of parameters follows HashMap iteration and is not
        // fixed. Keys are not encoded, only values.
        String url = baseUrl + path + "?";
        if (params != null) {
            for (String key : params.keySet()) {
                // A null value becomes the text "null" through String.valueOf.
                url += key + "=" + encodeQueryValue(String.valueOf(params.get(key))) + "&";
            }
        }
        Log.debug("Remote", "url: " + url);
        JsonObjectRequest request = new JsonObjectRequest(url, new ResponseListener(responseHandle));
        // JSON requests carry only the access token header from getHeaders, not the X-UID header
        // the msgpack path adds.
        request.addHeaders(getHeaders());
        return request;
    }

    public Observable<MessageListResult> fetchMessageList(MessageListRequest requestBody) {
        return request(requestBody, baseUrl + "/msg/list", MessageListResult.class);
    }

    public MessagePackRequest requestNewCount(MessageCountRequest requestBody, ResponseHandle responseHandle) {
        MessagePackRequest request = buildPackRequest("/msg/newCount", requestBody, responseHandle);
        VolleyTools.getDefaultRequestQueue().add(request);
        return request;
    }

    public JsonObjectRequest requestPage(JsonResponseHandle responseHandle, long lastMsgTime, int pageSize, String type){
        Map<String, Object> params = new HashMap<String, Object>();
        putCommonParams(params);
        // A lastMsgTime of 0 leaves the parameter out, which asks for the first page.
        if (lastMsgTime != 0) {
            params.put("lastMsgTime", lastMsgTime);
        }
        params.put("pageSize", pageSize);
        params.put("type", type);
        JsonObjectRequest request = buildJsonRequest("/msg/page",params, responseHandle);
        VolleyTools.getDefaultRequestQueue().add(request);
        return request;
    }

    public JsonObjectRequest checkNewMessages(JsonResponseHandle responseHandle, long lastReqTime,
                                              String type){
        Map<String, Object> params = new HashMap<>();
        putCommonParams(params);
        params.put("lastReqTime", lastReqTime);
        // An empty or null type leaves the filter out of the query.
        if (!StrUtils.isEmpty(type)) {
            params.put("type", type);
        }
        JsonObjectRequest request = buildJsonRequest("/msg/checkNewMsg",params, responseHandle);
        VolleyTools.getDefaultRequestQueue().add(request);
        return request;
    }

    public JsonObjectRequest deleteMessage(JsonResponseHandle responseHandle, long id){
        Map<String, Object> params = new HashMap<>();
        putCommonParams(params);
        params.put("msgId", id);
        JsonObjectRequest request = buildJsonRequest("/msg/delete",params, responseHandle);

        VolleyTools.getDefaultRequestQueue().add(request);
        return request;
    }

    private static String encodeQueryValue(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported, so this fallback only keeps the checked exception out of
            // callers.
            return value;
        }
    }

    /**
     * Every JSON request carries the app version name and the platform from the SDK manager.
     */
    private void putCommonParams(Map<String, Object> params){
        params.put("appVersion", PackageUtil.getVersionName(MessageCenterSDK.getContext()));
        params.put("platform", SDKManager.getInstance().getPlatform());
    }

    @Override
    protected Map<String, String> getHeaders() {
        Map<String, String> header = new HashMap<>();
        header.put("X-ACCESS-TOKEN", MessageGlobal.getAccount().getToken());
        return header;
    }

}
