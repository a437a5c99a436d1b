/*
 * Static entry points for the card network calls. Each one takes its base URL from
 * SmlRemoteConfig, builds a CCMObjectRequest and adds it to Volley's default request queue.
 * Results come back through the listeners passed in, except getBankList, which returns an
 * Observable built by SmlRxRemoteUtils. Add and modify serialize the whole SmlModifyData with
 * fastjson as the POST body, so every field the presenter set, "-1" sentinels included, goes to
 * the server. Search and delete are GET requests.
 */
package com.lanrovan.android.sdkmanuallogin.remote;

import com.android.volley.Request;
import com.android.volley.Response.Listener;
import com.lanrovan.android.a_ccmrequestsdk.CCMObjectRequest;
import com.lanrovan.android.sdkmanuallogin.entity.SmlChooseBankListsEntity;
import com.lanrovan.android.sdkmanuallogin.entity.SmlJsonBoolean;
import com.lanrovan.android.sdkmanuallogin.entity.SmlJsonString;
import com.lanrovan.android.sdkmanuallogin.entity.SmlModifyData;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SmlRemoteClient {
    /**
     * 获取银行列表Observable
     */
    public static Observable<SmlChooseBankListsEntity> getBankList() {
        // The bank list takes no parameters, so the map stays empty.
        HashMap<String, String> params = new HashMap<>();
        String host = SmlRemoteConfig.getHost();
        Observable<SmlChooseBankListsEntity> ret =
                SmlRxRemoteUtils.requestObservable(host + "/cd/bank/bankinfo/list", params, SmlChooseBankListsEntity.class);
        // The request is put on the queue on an io thread, and subscribers get the result on the
        // Android main thread.
        return ret.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 通过卡号号查找银行
     */
    public static void searchBank(String cardNo, Listener<SmlJsonString> sucListener, WacErrorListener errorListener) {
        JSONObject params = new JSONObject();
        // A failure here is only printed, and the request is still sent, without cardNo.
        try {
            params.put("cardNo", cardNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String host = SmlRemoteConfig.getHost();
        CCMObjectRequest<SmlJsonString> request =
                new CCMObjectRequest<SmlJsonString>(Request.Method.GET, host + "/cd/bank/search",
                        params, SmlJsonString.class, sucListener, errorListener);
        VolleyTools.getDefaultRequestQueue().add(request);

    }

    /**
     * 添加卡
     */
    public static void addCard(SmlModifyData modifyData, Listener<SmlJsonBoolean> sucListener,
                               WacErrorListener errorListener) {
        // Field names and values come from fastjson serializing SmlModifyData, so changing that
        // class changes the request body.
        String params = com.alibaba.fastjson.JSONObject.toJSONString(modifyData);
        String host = SmlRemoteConfig.getHost();
        CCMObjectRequest<SmlJsonBoolean> request =
                new CCMObjectRequest<SmlJsonBoolean>(Request.Method.POST, host + "/cd/mb/add",
                        params, SmlJsonBoolean.class, sucListener, errorListener);

        VolleyTools.getDefaultRequestQueue().add(request);
    }

    public static void modifyCard(SmlModifyData modifyData, Listener<SmlJsonBoolean> sucListener,
                                  WacErrorListener errorListener) {
        // Same body as addCard. Only the endpoint differs, so the presenter's isNewCard choice
        // alone decides between add and modify.
        String params = com.alibaba.fastjson.JSONObject.toJSONString(modifyData);
        String host = SmlRemoteConfig.getHost();
        CCMObjectRequest<SmlJsonBoolean> request =
                new CCMObjectRequest<SmlJsonBoolean>(Request.Method.POST, host + "/cd/mb/modify",
                        params, SmlJsonBoolean.class, sucListener, errorListener);

        VolleyTools.getDefaultRequestQueue().add(request);
    }

    public static void deleteCard(Long accountID, Listener<SmlJsonBoolean> sucListener,
                                  WacErrorListener errorListener) {
        JSONObject params = new JSONObject();
        String host = SmlRemoteConfig.getHost();
        // The id goes into the path, so 42 gives "/cd/mb/42/delete", and a null Long becomes
        // "null" through string concatenation. The params object stays empty.
        CCMObjectRequest<SmlJsonBoolean> request =
                new CCMObjectRequest<SmlJsonBoolean>(Request.Method.GET,
                        host + "/cd/mb/" + accountID + "/delete", params, SmlJsonBoolean.class,
                        sucListener, errorListener);

        VolleyTools.getDefaultRequestQueue().add(request);
    }
}
