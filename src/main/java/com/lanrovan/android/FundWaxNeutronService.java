/*
 * Routes to the fund Wax screens and to a web-based fund shelf. openFundWax and getFundWax read
 * the same optional "hideback" and "index" JSON fields. One starts FundWaxActivity with
 * "param1"/"param2" extras and the other builds FundWaxFragment through newInstance. hideBack
 * defaults to false for the activity and to true for the fragment. getFundShelf ignores params and
 * returns a WacWebViewFragment configured only through its argument Bundle.
 */
package com.lanrovan.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.android.wacai.webview.app.WacWebViewFragment;
import com.teldatro.wax.FundWaxActivity;
import com.teldatro.wax.FundWaxFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanrovan.android.neutron.annotation.Target;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.Params;

/**
 * 基金络车 路由service
 */
@Keep
public class FundWaxNeutronService {

    /**
     * 开启基金络车入口(Neutron版本)
     *
     * @param activity the activity
     * @param params params中json字符串格式：
     *               如：{"index":1，"hideback":false}
     *               index： 打开fragment模块的索引(可选,默认0)
     *               hideback: 可选,默认false
     * @param callBack the callback
     */
    @Target("sdk-fund-wax_open-fund_1517564447909_1")
    public void openFundWax(Activity activity, Params params, INeutronCallBack callBack) {
        Intent intent = new Intent(activity, FundWaxActivity.class);
        int index = 0;
        boolean hideBack = false;
        // No extras are added when params or its content is missing, so the activity receives
        // neither key.
        if(params !=null && !TextUtils.isEmpty(params.getContent())){
            JsonObject jsonObject = new JsonParser().parse(params.getContent()).getAsJsonObject();

            if(jsonObject.has("hideback")) {
                // A string "true" also parses to true through Gson, and any other non-boolean text
                // gives false.
                hideBack = jsonObject.get("hideback").getAsBoolean();
            }
            if(jsonObject.has("index")) {
                // getAsInt throws for non-numeric text, which ends the route before startActivity.
                index = jsonObject.get("index").getAsInt();
            }

            intent.putExtra("param1", index);
            intent.putExtra("param2", hideBack);
        }

        activity.startActivity(intent);
    }

    /**
     * 获取基金络车(Neutron版本)
     *
     * @param activity 上下文的activity
     * @param params params中json字符串格式：
     *               如：{"index":1，"hideback":true}
     *               index： 打开fragment模块的索引(可选,默认0)
     *               hideback: 可选,默认true
     * @param callBack 回调
     * @return FundWaxFragment
     */
    @Target("sdk-fund-wax_get-fund_1517564498220_1")
    public Fragment getFundWax(Activity activity, Params params, INeutronCallBack callBack) {
        int index = 0;
        // The fragment default differs from openFundWax: with no "hideback" field the fragment is
        // created with hideBack true.
        boolean hideBack = true;
        if(params !=null && !TextUtils.isEmpty(params.getContent())) {
            JsonObject jsonObject = new JsonParser().parse(params.getContent()).getAsJsonObject();
            if(jsonObject.has("hideback")) {
                hideBack = jsonObject.get("hideback").getAsBoolean();
            }
            if(jsonObject.has("index")) {
                index = jsonObject.get("index").getAsInt();
            }
        }
        // The argument order is hideBack, then index, so {"index":2} gives newInstance(true, 2).
        return FundWaxFragment.newInstance(hideBack, index);
    }

    /**
     * 获取基金货架的fragment(WebView版本)
     *
     * @param activity 上下文的activity
     * @param params 未使用
     * @param callBack 回调
     * @return WacWebViewFragment
     */
    @Target("sdk-fund-wax_android-fund-shelf_1523265511521_1")
    public Fragment getFundShelf(Activity activity, Params params, INeutronCallBack callBack) {
        // The address is fixed, and route params cannot change it.
        String fundShelfUrl  = "https://fund.example/sdk/home?lanrovanClientNav=0";
        Bundle bundle = new Bundle();
        // The namespace and start address reach the fragment only through this arguments Bundle,
        // under these exact key spellings.
        bundle.putString("nuetron_name_space", "nt://sdk-fund-wax/fund-shelf");
        bundle.putString("from_url", fundShelfUrl);
        WacWebViewFragment webViewFragment = new WacWebViewFragment();
        webViewFragment.setArguments(bundle);

        return webViewFragment;
    }
}
