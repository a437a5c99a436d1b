/*
 * Sends requests through the shared Volley request queue. The given path is appended to the SDK
 * manager's base URL, optional params become a JSONObject, and the headers come from
 * Header.initHeads plus a biz-type entry. requestByType and requestByClass differ only in whether
 * the result is described by a reflective Type or by a Class. One listener receives both success
 * and error. Caching is switched on for every request, and CacheUtil relies on that when it reads
 * responses back by path.
 */
package com.lanrovan.android.djcube.remote;

import com.google.gson.reflect.TypeToken;
import com.lanrovan.android.djcube.DJCubeSDKManager;
import com.lanrovan.android.djcube.entity.JsonConverTable;
import com.lanrovan.android.djcube.entity.Style;
import com.lanrovan.android.djcube.remote.listener.RemoteClientListener;
import com.lanrovan.dijin.base.network.Header;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.builder.JsonObjectRequestBuilder;
import com.lanrovan.lib.wacvolley.builder.RequestBuilder;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class RemoteClient {

    /**
     * HomeListPresenter passes this same path to CacheUtil to read the cached ad list, so renaming
     * it moves both the request and the cache lookup.
     */
    public static final String AD_LIST_API = "/dj/ad-feeds/v1/ad-list";

    public Map<String, String> buildHeaders() {
        Map<String, String> headers = Header.initHeads();
        // If initHeads returns null, biz-type is skipped and null is passed on as the headers.
        if (null != headers) {
            headers.put("biz-type", DJCubeSDKManager.getInstance().getBizType());
        }
        return headers;
    }

    public <T> void requestByType(String url, JsonConverTable params,
                                           Type resultType, final RemoteClientListener<T> listener) {
        // Null params leave the JSON params null.
        JSONObject jsonObject = null;

        if (null != params) {
            jsonObject = params.toJsonObject();
        }

        StringBuilder fullUrlSb = new StringBuilder();
        // No separator is inserted: a base "B" plus AD_LIST_API gives "B/dj/ad-feeds/v1/ad-list",
        // so a base ending in "/" would yield a double slash.
        fullUrlSb.append(DJCubeSDKManager.getInstance().getBaseUrl()).append(url);
        RequestBuilder builder = new JsonObjectRequestBuilder<T>()
                .setHttpPath(fullUrlSb.toString())
                .setJsonObjectParams(jsonObject)
                .setResultType(resultType)
                .setHeaders(buildHeaders())
                .setShouldCache(true)
                .setResponseListener(listener)
                .setErrorListener(listener);
        VolleyTools.getDefaultRequestQueue().add(builder.build());
    }

    public <T> void requestByClass(String url, JsonConverTable params,
                                            Class<T> resultClz, final RemoteClientListener<T> listener) {
        JSONObject jsonObject = null;

        if (null != params) {
            jsonObject = params.toJsonObject();
        }

        StringBuilder fullUrlSb = new StringBuilder();
        fullUrlSb.append(DJCubeSDKManager.getInstance().getBaseUrl()).append(url);
        RequestBuilder builder = new JsonObjectRequestBuilder<T>()
                .setHttpPath(fullUrlSb.toString())
                .setJsonObjectParams(jsonObject)
                .setResultClass(resultClz)
                .setHeaders(buildHeaders())
                .setShouldCache(true)
                .setResponseListener(listener)
                .setErrorListener(listener);
        VolleyTools.getDefaultRequestQueue().add(builder.build());
    }

    public void fetchAdList(RemoteClientListener<List<Style>> listener) {
        // The anonymous TypeToken subclass captures the generic List<Style>, which a plain Class
        // cannot express.
        Type type = new TypeToken<List<Style>>() {
        }.getType();
        requestByType(AD_LIST_API, null, type, listener);
    }

}
