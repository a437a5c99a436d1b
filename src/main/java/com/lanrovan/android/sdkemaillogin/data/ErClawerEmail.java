package com.lanrovan.android.sdkemaillogin.data;

import android.support.annotation.Keep;

import com.google.gson.Gson;
import com.lanrovan.android.sdkemaillogin.utils.ErRSA;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class ErClawerEmail {

    public String extend;//业务透传
    public String mail;//用户登录邮箱名
    public String password;//用户登录密码
    public String callbackUrl;//邮箱解析结果返回路由
    public String mainUrl;//邮箱对应的官方地址
    public String lastImportTime;//上次邮箱解析时间
    public String cookie;

    public JSONObject toJson() {
        try {
            password = URLEncoder.encode( ErRSA.encrypt(password),"utf-8");
        } catch (Exception e) {
        }
        String strJSON = new Gson().toJson(this);
        JSONObject object;
        try {
            object = new JSONObject(strJSON);
        } catch (JSONException e) {
            object = new JSONObject();
        }
        return object;
    }
}
