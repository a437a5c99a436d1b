/*
 * Opens the finance Wax screen either as a started activity or as a fragment. Both routes read
 * optional "hideback" and "index" fields from the params JSON with Gson. The defaults differ: the
 * activity route defaults hideBack to false and the fragment route to true, while index defaults
 * to 0 in both.
 */
package com.lanrovan.android;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Keep;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.finance.wax.FinanceWaxActivity;
import com.finance.wax.FinanceWaxFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanrovan.android.neutron.annotation.Target;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.Params;

@Keep
public class FinanceWaxNeutronService {

    /**
     * 开启理财Tab入口(Neutron版本)
     *
     * @param activity the activity
     * @param params params中json字符串格式：
     *               如：{"index":1，"hideback":false}
     *               index： 打开fragment模块的索引(可选,默认0)
     *               hideback: 可选,默认false
     * @param callBack the callback
     */
    @Target("sdk-finance-wax_open-finance_1511854037277_1")
    public void gotoFinanceWax(Activity activity, Params params, INeutronCallBack callBack) {
        Intent intent = new Intent(activity, FinanceWaxActivity.class);
        int index = 0;
        boolean hideBack = false;
        // Extras are written only when content is present. An empty call therefore starts the
        // activity with no "param1" or "param2" at all, rather than with the local defaults.
        if(params !=null && !TextUtils.isEmpty(params.getContent())){
            JsonObject jsonObject = new JsonParser().parse(params.getContent()).getAsJsonObject();

            if(jsonObject.has("hideback")) {
                // Gson's getAsBoolean also parses a string, so "true" and true both give true, and
                // any other string gives false.
                hideBack = jsonObject.get("hideback").getAsBoolean();
            }
            if(jsonObject.has("index")) {
                // getAsInt accepts a number or a numeric string, so {"index":"2"} gives 2, while
                // non-numeric text throws before startActivity.
                index = jsonObject.get("index").getAsInt();
            }

            intent.putExtra("param1", index);
            intent.putExtra("param2", hideBack);
        }

        activity.startActivity(intent);
    }

    /**
     * 获取FinanceWaxFragment(Neutron版本)
     *
     * @param activity 上下文的activity
     * @param params params中json字符串格式：
     *               如：{"index":1，"hideback":true}
     *               index： 打开fragment模块的索引(可选,默认0)
     *               hideback: 可选,默认true
     * @param callback 回调
     * @return FinanceWaxFragment
     */
    @Target("sdk-finance-wax_get-finance_1511854024629_1")
    public Fragment getFinanceWaxFragment(Activity activity, Params params, INeutronCallBack callback) {
        int index = 0;
        // Unlike gotoFinanceWax, hideBack starts as true here, so {"index":1} alone yields
        // newInstance(true, 1).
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
        // The argument order is hideBack first, then index.
        return FinanceWaxFragment.newInstance(hideBack, index);
    }
}
