/*
 * Routes into the financial home area, parsing params with fastjson. The fragment route and the
 * activity route both read an optional "index" from the params JSON and pass it on under the key
 * "index": in the fragment's argument Bundle, or as an Intent extra. The assets route asks
 * FinancialSDKManager's host info extractor for a token. When the token is empty, it opens the
 * login route first and starts FinanceAssetActivity from the login callback.
 */
package com.lanrovan.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanrovan.android.neutron.annotation.Target;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.Params;
import com.lanrovan.android.neutronbridge.IBridgeCallback;
import com.lanrovan.android.neutronbridge.NeutronBridge;
import com.lanrovan.android.rn.FinancialSDKManager;
import com.lanrovan.lib.common.assist.Log;

/**
 * 金融路由表
 */
@Keep
public class FinancialNeutronService {

    /**
     * 获取金融Fragment
     *
     * @param activity 回调时的Context
     * @param params 路由参数，json中可带index
     * @param callback 原生模块回调
     * @return Fragment
     */
    @Target("provident-fund-financial_TabHome_1533699032343_1")
    public Fragment fragmentFinancialHome(Activity activity, Params params, INeutronCallBack callback) {
        Fragment fragment = new FinanceFragment();
        // With no content the fragment gets no arguments Bundle at all, not a Bundle holding index
        // 0.
        if (params == null || TextUtils.isEmpty(params.getContent())) {
            return fragment;
        }
        JSONObject jsonObject = JSON.parseObject(params.getContent());
        // parseObject can return null, for example for the text null. In that case the fragment is
        // returned without arguments.
        if (jsonObject == null) {
            return fragment;
        }
        int tabIndex = 0;
        if (jsonObject.containsKey("index")) {
            // getInteger also converts numeric strings, so {"index":"2"} gives 2. The Integer is
            // then unboxed into the int.
            tabIndex = jsonObject.getInteger("index");
        }
        Bundle bundle = new Bundle();
        bundle.putInt("index", tabIndex);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 跳转理财Activity
     *
     * @param activity 跳转时用的Activity
     * @param params 路由参数，json中可带index
     * @param callBack 原生模块回调
     */
    @Target("provident-fund-financial_activity_1533699078136_1")
    public void openFinanceActivity(Activity activity, Params params, INeutronCallBack callBack) {
        // A null or finishing activity makes the route do nothing, and nothing is reported to the
        // callback.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        //获取路由的跳转目标
        Intent intent = new Intent(activity, FinanceActivity.class);
        // Each early exit still starts FinanceActivity, just without the "index" extra.
        if (params == null || TextUtils.isEmpty(params.getContent())) {
            activity.startActivity(intent);
            return;
        }
        JSONObject jsonObject = JSON.parseObject(params.getContent());
        if (jsonObject == null) {
            activity.startActivity(intent);
            return;
        }
        int tabIndex = 0;
        if (jsonObject.containsKey("index")) {
            tabIndex = jsonObject.getInteger("index");
        }
        intent.putExtra("index", tabIndex);
        activity.startActivity(intent);
    }

    /**
     * 跳转我的资产，未登录时先登录
     *
     * @param activity 跳转时用的Activity
     * @param params 路由参数
     * @param callBack 原生模块回调
     */
    @Target("provident-fund-financial_assets_1533699130133_1")
    public void openFinanceAssets(Activity activity, Params params, INeutronCallBack callBack) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The assets screen opens directly in two cases: no extractor is set, or the extractor
        // returns a non-empty token. Only an extractor with an empty token triggers login.
        if (FinancialSDKManager.getInstance().getHostInfoExtractor() == null || !TextUtils.isEmpty(FinancialSDKManager.getInstance().getHostInfoExtractor().getToken())) {
            openFinanceAssets(activity);
            return;
        }
        // Empty params are passed to the login route. The assets page opens only from onDone, so a
        // failed or cancelled login leaves the user on the current screen.
        NeutronBridge.open("nt://sdk-user/login", "",
                activity, new IBridgeCallback() {
                    @Override
                    public void onDone(Object o) {
                        // This call resolves to the private one-argument overload below, not back
                        // into the route method.
                        openFinanceAssets(activity);
                    }

                    @Override
                    public void onError(Error e) {
                        if (e != null) {
                            Log.e("jdoe", "error1"+e.toString());
                        }
                    }
                });
    }

    /**
     * Both branches share this method, so the target activity is named in one place.
     */
    private void openFinanceAssets(Activity activity){
        Intent intent = new Intent(activity, FinanceAssetActivity.class);
        activity.startActivity(intent);
    }
}
