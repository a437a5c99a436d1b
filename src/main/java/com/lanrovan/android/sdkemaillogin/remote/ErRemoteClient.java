package com.lanrovan.android.sdkemaillogin.remote;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.lanrovan.android.a_ccmrequestsdk.CCMObjectRequest;
import com.lanrovan.android.sdkemaillogin.EmailRefreshSDK;
import com.lanrovan.android.sdkemaillogin.data.EmailStatus;
import com.lanrovan.android.sdkemaillogin.data.ErClawerEmail;
import com.lanrovan.android.sdkemaillogin.data.ErJSONObject;
import com.lanrovan.android.sdkemaillogin.data.ErMailCookie;
import com.lanrovan.android.sdkemaillogin.data.ErParseStatus;
import com.lanrovan.android.sdkemaillogin.data.ListData.ErJsonString;
import com.lanrovan.android.sdkemaillogin.data.ListData.ErListEmail;
import com.lanrovan.android.sdkemaillogin.data.ListData.ErListSupportEmail;
import com.lanrovan.android.sdkemaillogin.data.ListData.ErListWebEmail;
import com.lanrovan.android.sdkemaillogin.remote.result.ErResponseStatus;
import com.lanrovan.android.sdkemaillogin.utils.ErRSA;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;
import com.lanrovan.sdk.billbase.remote.request.BLObjectRequest;
import com.lanrovan.sdk.billbase.view.BBParseSuccView;
import com.lanrovan.sdk.billbase.vo.BLImportBanner;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ErRemoteClient {
    private static ErRemoteClient instance = null;

    private RequestQueue requestQueue;

    private static HashMap<String, String> headers = new HashMap<String, String>();

    private ErRemoteClient(Context context) {
        headers = new HashMap<String, String>();
        requestQueue = VolleyTools.getDefaultRequestQueue();
    }

    public static ErRemoteClient getInstance() {
        if (instance == null) {
            instance = new ErRemoteClient(SDKManager.getInstance().getContext());
        }
        return instance;
    }

    public static HashMap<String, String> getDeviceHeaders() {
        synchronized (headers) {
            if (TextUtils.isEmpty(SDKManager.getInstance().getDeviceId()))
                headers.remove("X-DEVICEID");
            else
                headers.put("X-DEVICEID", SDKManager.getInstance().getDeviceId());

            if (TextUtils.isEmpty(SDKManager.getInstance().getMarketCode()))
                headers.remove("X-MC");
            else
                headers.put("X-MC", SDKManager.getInstance().getMarketCode());

            if (TextUtils.isEmpty(SDKManager.getInstance().getAppVersion()))
                headers.remove("X-APPVER");
            else
                headers.put("X-APPVER", SDKManager.getInstance().getAppVersion());

            if (TextUtils.isEmpty(SDKManager.getInstance().getPlatform() + ""))
                headers.remove("X-PLATFORM");
            else
                headers.put("X-PLATFORM", SDKManager.getInstance().getPlatform() + "");
        }

        return headers;

    }

    /**
     * cookies
     */
    public void loginWithCookie(ErMailCookie erMailCookie, Listener<ErResponseStatus> listener, WacErrorListener errorListener) {
        ErJsonObject requestObject = new ErJsonObject();
        try {
            requestObject.put("email", erMailCookie.email);
            requestObject.put("pwd", URLEncoder.encode(ErRSA.encrypt(erMailCookie.pwd),"utf-8"));
            requestObject.put("cookie", erMailCookie.cookie);
            requestObject.put("mainUrl", erMailCookie.url);
            if(!StrUtils.isEmpty(EmailRefreshSDK.getExtend()))
                requestObject.put("extend", EmailRefreshSDK.getExtend());
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        ErObjectRequest<ErResponseStatus> jsObjRequest = new ErObjectRequest<ErResponseStatus>(Request.Method.POST,
                getApiHost(), "mailLoginByClient",
                requestObject, ErResponseStatus.class, listener, errorListener);
        addToQueue(jsObjRequest);
    }

    /**
     * 获取邮箱列表
     */
    public void getBindedMailList(Listener<ErListEmail> listener, WacErrorListener errorListener) {
        ErJsonObject requestObject = new ErJsonObject();
        ErObjectRequest<ErListEmail> jsObjRequest = new ErObjectRequest<ErListEmail>(Request.Method.POST,
                getApiHost(), "queryBindedMailList",
                requestObject, ErListEmail.class, listener, errorListener);
        addToQueue(jsObjRequest);
    }

    /**
     * 获取web邮箱配置
     */
    public void getWebEmailConfig(Response.Listener<ErListWebEmail> listener, WacErrorListener errorListener){
        HashMap<String, String> stringHashMap = new HashMap<>();
        CCMObjectRequest<ErListWebEmail> request = new CCMObjectRequest<ErListWebEmail>(Request.Method.POST, getCrawlerHost() + "/crawler/mail/config/1.0",
                stringHashMap, ErListWebEmail.class, listener, errorListener);
        VolleyTools.getDefaultRequestQueue().add(request);
    }

    /**
     * crawler登录同步
     */
    public void crawlerLogin(ErClawerEmail erClawerEmail , Listener<ErJsonString> listener, WacErrorListener errorListener) {
        CCMObjectRequest<ErJsonString> jsObjRequest = new CCMObjectRequest<>(Request.Method.POST,
                getCrawlerHost() + "/crawler/mail/login/1.0",
                erClawerEmail.toJson(), ErJsonString.class, listener, errorListener);
        VolleyTools.getDefaultRequestQueue().add(jsObjRequest);
    }

    /**
     * 获取支持列表
     */
    public void getSupportEmailList(Listener<ErListSupportEmail> listener, WacErrorListener errorListener) {
        CCMObjectRequest<ErListSupportEmail> jsObjRequest = new CCMObjectRequest<>(Request.Method.GET,
                getCrawlerHost() + "/crawler/mail/config/supportList",
                new HashMap<String, String>(), ErListSupportEmail.class, listener, errorListener);
        VolleyTools.getDefaultRequestQueue().add(jsObjRequest);
    }


    /**
     * 获取导入提示
     */
    public void getImportBanner(boolean isSucc,BBParseSuccView.OnOpenWebClick onOpenWebClick, Response.Listener<BLImportBanner> listener, WacErrorListener wacErrorListener) {
        String s;
        if (isSucc) {
            s = getCreditHost() +"/cd/banner/path/emailzero";
        } else {
            s = getCreditHost() +"/cd/banner/path/emaillose";
        }
        BLObjectRequest<BLImportBanner>blObjectRequest = new BLObjectRequest<>(Request.Method.GET, s, new HashMap(), BLImportBanner.class, listener, wacErrorListener,false);
        addToQueue(blObjectRequest);

    }
    /**
     * 查询邮箱状态
     */
    public void getEmailStatus(String email,Response.Listener<EmailStatus> listener,WacErrorListener errorListener){
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("tid",email);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        CCMObjectRequest<EmailStatus> jsObjRequest = new CCMObjectRequest<EmailStatus>(Request.Method.GET,
                getCrawlerHost() + "/crawler/mail/status/1.0", jsonObject, EmailStatus.class, listener,
                errorListener);

        VolleyTools.getDefaultRequestQueue().add(jsObjRequest);
    }
    /**
     * 解绑邮箱
     */
    public void unbindMail(String email, Listener<ErResponseStatus> listener, WacErrorListener errorListener) {
        ErJsonObject requestObject = new ErJsonObject();
        try {
            requestObject.put("email", email);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ErObjectRequest<ErResponseStatus> jsObjRequest = new ErObjectRequest<ErResponseStatus>(Request.Method.POST,
                getApiHost(), "unbindMail",
                requestObject, ErResponseStatus.class, listener, errorListener);
        addToQueue(jsObjRequest);
    }

    /**
     * 登录接口
     * @param email  邮箱账号
     * @param pwd   密码
     * @param captcha  验证码
     * @param autoRecPayment 是否自动解析
     */
    public void mailLogin(String email, String pwd,String captcha,boolean autoRecPayment, Listener<ErJSONObject> listener, WacErrorListener errorListener) {
        ErJsonObject requestObject = new ErJsonObject();
        try {
            if(pwd!=null) {
                requestObject.put("pwd", URLEncoder.encode(ErRSA.encrypt(pwd), "utf-8"));
            }
            requestObject.put("email" ,email);
            requestObject.put("autoRefresh",autoRecPayment);
           if(!TextUtils.isEmpty(captcha)){
                requestObject.put("captcha",captcha);
            }
            if(!StrUtils.isEmpty(EmailRefreshSDK.getExtend()))
                requestObject.put("extend", EmailRefreshSDK.getExtend());

        } catch (Exception e) {
            e.printStackTrace();
        }
        ErObjectRequest<ErJSONObject> jsObjRequest = new ErObjectRequest<ErJSONObject>(Request.Method.POST,
                getApiHost(), "mailLogin",
                requestObject, ErJSONObject.class, listener, errorListener);
        addToQueue(jsObjRequest);
    }

    /**
     * 查询解析状态
     */
    public void queryParseStatus(String email,Response.Listener<ErParseStatus> listener,WacErrorListener errorListener){
        ErJsonObject jsonObject = new ErJsonObject();
        try {
            jsonObject.put("email",email);
            if(!StrUtils.isEmpty(EmailRefreshSDK.getExtend()))
                jsonObject.put("extend", EmailRefreshSDK.getExtend());
        } catch (Exception e) {
            e.printStackTrace();
        }
        ErObjectRequest<ErParseStatus> jsObjRequest = new ErObjectRequest<ErParseStatus>(Request.Method.POST, getApiHost(), "queryParseStatus",
                jsonObject, ErParseStatus.class, listener, errorListener);
        addToQueue(jsObjRequest);
    }

    private String getApiHost() {
        String serviceHost = EmailRefreshSDK.getHost();

        return serviceHost;
    }

    public void addToQueue(Request request) {
        if (request != null) {
            request.setTag("ER_REMOTE");
            if (requestQueue == null) {
                requestQueue = VolleyTools.getDefaultRequestQueue();
            }
            requestQueue.add(request);
        }
    }

    public void cancelRequests() {
        requestQueue.cancelAll("ER_REMOTE");
    }

    public String getCrawlerHost(){
        return SDKManager.getInstance().getExtractor().isDebugMode() ? "http://crawler.credit-manager.k2.financecloud.example" : "https://credit.finance.example";
    }

    public String getCreditHost() {
          return SDKManager.getInstance().getExtractor().isDebugMode() ?"http://web.credit-manager.k2.financecloud.example" :"https://credit.finance.example";
    }
}
