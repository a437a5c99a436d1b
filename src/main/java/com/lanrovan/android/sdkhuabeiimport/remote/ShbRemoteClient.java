/*
 * Builds the network calls for the import flow and queues them. submitRepayPlan posts a repay day
 * and amount, and uploadImage posts the image string. queryBillStatus sends a tid to the status
 * endpoint, and fetchBanners asks for banners with no parameters. Each method packs its parameters
 * into a JSONObject or map and wraps it in a CCMObjectRequest typed to its response class. It then
 * hands the request to addRequest. The crawler base URL serves the first three calls and the web
 * base URL serves the banners.
 */
package com.lanrovan.android.sdkhuabeiimport.remote;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.android.a_ccmrequestsdk.CCMObjectRequest;
import com.lanrovan.android.sdkhuabeiimport.data.ShbBannerList;
import com.lanrovan.android.sdkhuabeiimport.data.ShbBilltatus;
import com.lanrovan.android.sdkhuabeiimport.data.ShbJsonString;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * On the app's shared Volley queue; every request gets the same tag, and base hosts switch on the
 * SDK's test-environment flag.
 */
public class ShbRemoteClient {

    /**
     * Because every request carries this one tag, the client's requests can be matched or
     * cancelled as a group through the Volley queue.
     */
    private final String tag = "shb_remote";
    private RequestQueue requestQueue;
    private static ShbRemoteClient instance = null;

    private ShbRemoteClient(Context context) {
        requestQueue = VolleyTools.getDefaultRequestQueue();
    }

    /**
     * Created on the first call from the context held by SDKManager; every later call returns that
     * same instance.
     */
    public static ShbRemoteClient getInstance() {
        if (instance == null) {
            instance = new ShbRemoteClient(SDKManager.getInstance().getContext());
        }
        return instance;
    }

    /**
     * A null request is dropped with no callback. The queue is fetched again if it is null, so a
     * queue that was missing at construction is picked up on the first request.
     */
    public void addRequest(Request request) {
        if (request != null) {
            request.setTag(tag);
            if (requestQueue == null) {
                requestQueue = VolleyTools.getDefaultRequestQueue();
            }
            requestQueue.add(request);
        }
    }


    public void submitRepayPlan(long amount, int day,
                                Response.Listener<ShbJsonString> listener,
                                WacErrorListener errorListener) {

        JSONObject param = new JSONObject();
        // A JSONException is only printed. The request is still sent with whatever keys were put
        // before the failure, and the other request builders below behave the same way.
        try {
            param.put("repayDay", day);
            param.put("needRepayAmount", amount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // POST to the crawler host's /cd/account/huabei/manual with repayDay and needRepayAmount.
        // The reply is parsed as ShbJsonString and given to the caller's listener.
        CCMObjectRequest<ShbJsonString> req = new CCMObjectRequest<>(Request.Method.POST, getCrawlerBaseUrl()+"/cd/account/huabei/manual", param,
                ShbJsonString.class,
                listener,
                errorListener);
        addRequest(req);
    }

    public void queryBillStatus(String tid,
                                Response.Listener<ShbBilltatus> listener,
                                WacErrorListener errorListener) {

        JSONObject param = new JSONObject();
        try {
            param.put("tid", tid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Uses GET on the crawler host with the tid as its only parameter; the reply is parsed as
        // ShbBilltatus.
        CCMObjectRequest<ShbBilltatus> req = new CCMObjectRequest<>(Request.Method.GET, getCrawlerBaseUrl()+"/crawler/assets/huabei/status/1.0", param,
                ShbBilltatus.class,
                listener,
                errorListener);
        addRequest(req);
    }

    public void uploadImage(String image,
                            Response.Listener<ShbJsonString> listener,
                            WacErrorListener errorListener) {

        JSONObject param = new JSONObject();
        try {
            param.put("ocrImage", image);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The image string is sent unchanged under ocrImage, and the reply is parsed as
        // ShbJsonString.
        CCMObjectRequest<ShbJsonString> req = new CCMObjectRequest<>(Request.Method.POST, getCrawlerBaseUrl()+"/crawler/assets/huabei/start/1.0", param,
                ShbJsonString.class,
                listener,
                errorListener);
        addRequest(req);
    }

    /**
     * 获取banner
     */
    public void fetchBanners(Response.Listener<ShbBannerList> listener, WacErrorListener wacErrorListener) {
        // Banners come from the web base URL rather than the crawler one. The request passes an
        // empty string map instead of a JSONObject.
        String url = getWebBaseUrl() + "/cd/banner/path/huabeisucc";
        Request request = new CCMObjectRequest<>(Request.Method.GET, url,
                new HashMap<String, String>(), ShbBannerList.class,
                listener, wacErrorListener);
        addRequest(request);
    }

    public String getCrawlerBaseUrl(){
        // The flag is read on every call, so a change to it affects only requests built afterward.
        // Callers append paths that start with "/", which is why the bases end without a slash.
        // Outside the test environment both base methods return the same host.
        if (SDKManager.getInstance().getExtractor().isTestEnvironment()) {
            return "http://crawler.test.example";
        } else {
            return "https://service.example";
        }
    }

    public String getWebBaseUrl(){
        if (SDKManager.getInstance().getExtractor().isTestEnvironment()) {
            return "http://web.test.example";
        } else {
            return "https://service.example";
        }
    }
}
