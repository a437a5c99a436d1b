package com.lanrovan.android.ccmmiddleware.remote;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.lanrovan.android.a_ccmrequestsdk.CCMObjectRequest;
import com.lanrovan.android.ccmmiddleware.data.JsonBoolean;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 信用卡管家中间件的接口，与 sdkemaillogin 的 ErRemoteClient 同一服务
 */
public class CmwRemoteClinet {

    private static CmwRemoteClinet instance;

    public static synchronized CmwRemoteClinet getInstance(Context context) {
        if (instance == null) {
            instance = new CmwRemoteClinet();
        }
        return instance;
    }

    private String getHost() {
        return SDKManager.getInstance().getExtractor().isDebugMode()
                ? "http://web.credit-manager.k2.financecloud.example" : "https://credit.finance.example";
    }

    /**
     * 上传定位的经纬度
     */
    public void uploadLocation(String lat, String lng, Response.Listener<JsonBoolean> listener, WacErrorListener errorListener) {
        JSONObject body = new JSONObject();
        try {
            body.put("lat", lat);
            body.put("lng", lng);
        } catch (JSONException ignored) {
        }
        VolleyTools.getRequestQueue().add(new CCMObjectRequest<>(Request.Method.POST, getHost() + "/api/location/upload",
                body, JsonBoolean.class, listener, errorListener));
    }
}
