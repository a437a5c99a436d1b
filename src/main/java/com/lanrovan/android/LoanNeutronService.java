/*
 * Route table for the loan module. Most routes open React Native pages of the
 * "@wac/sdk-provident-fund-loan" module inside WacReactActivity or WacReactFragment. These routes
 * follow one order: create the container, add BaseUtil's common parameters, then copy the params
 * JSON over them with a transform overload, so a JSON key with the same name overrides a common
 * one. Several routes first check BaseUtil.isLoggedIn and otherwise open the login route with
 * empty callbacks, so the requested page is not opened. loanInfo instead builds a web detail
 * address and opens it with WebViewSDK, and loanTabSelect only records a tracking event.
 */
package com.lanrovan.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.wacai.webview.WebViewSDK;
import com.jalvotra.point.PointSDK;
import com.lanrovan.android.neutron.annotation.Target;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.Params;
import com.lanrovan.android.neutronbridge.IBridgeCallback;
import com.lanrovan.android.neutronbridge.NeutronBridge;
import com.lanrovan.android.rn.bridge.ui.WacReactActivity;
import com.lanrovan.android.rn.bridge.ui.WacReactFragment;
import com.lanrovan.dijin.base.network.Api;
import com.lanrovan.dijin.base.util.BaseUtil;
import com.lanrovan.dijin.base.util.DeviceUtil;

import java.util.Map;

/**
 * 贷款模块路由表
 */
@Keep
public class LoanNeutronService {
    /**
     * Log tag used for most of the routes' debug output.
     */
    private static String simpleName = LoanNeutronService.class.getSimpleName();

    /**
     * Requires non-null params; missing or empty content leaves the bundle as it is. The first
     * loop stores every value as a string.
     */
    private Bundle transform(Params params, Bundle bundle) {
        JSONObject jsonObject = JSON.parseObject(params.getContent());
        if (jsonObject == null) return bundle;
        // Example with {"a":1,"b":{"c":2}}: this loop stores "a" as the string "1" and "b" as the
        // nested object's JSON text.
        for (String key : jsonObject.keySet()) {
            String value = jsonObject.getString(key);
            bundle.putString(key, value);
        }
        // The second pass overwrites keys whose values are recognized scalars with typed entries,
        // so "a" above ends up as the int 1. Keys of other types, such as nested objects, keep the
        // string from the first pass.
        for (String key : jsonObject.keySet()) {
            Object object = jsonObject.get(key);
            Log.d(simpleName, "key: "+ key+"---object:"+ object);
            if (object instanceof String) {
                String value = jsonObject.getString(key);
                bundle.putString(key, value);
            } else if (object instanceof Boolean) {
                boolean value = jsonObject.getBoolean(key);
                bundle.putBoolean(key, value);
            } else if (object instanceof Integer) {
                Integer value = jsonObject.getInteger(key);
                bundle.putInt(key, value);
            } else if (object instanceof Long) {
                Long value = jsonObject.getLong(key);
                bundle.putLong(key, value);
            } else if (object instanceof Double) {
                Double value = jsonObject.getDouble(key);
                bundle.putDouble(key, value);
            } else if (object instanceof Float) {
                Float value = jsonObject.getFloat(key);
                bundle.putFloat(key, value);
            }
        }
        return bundle;
    }

    /**
     * Unlike the Bundle overload, values of unrecognized types, such as nested objects or arrays,
     * are not added at all. params itself must be non-null because getContent is called without a
     * check.
     */
    public Intent transform(Params params, Intent intent) {
        JSONObject jsonObject = JSON.parseObject(params.getContent());
        if (jsonObject == null) return intent;
        for (String key : jsonObject.keySet()) {
            Object object = jsonObject.get(key);
            Log.d(simpleName, "key: "+ key+"---object:"+ object);
            // Each branch calls the putExtra overload for that value's type. A JSON number 5 is
            // therefore stored as an int extra, and a string lookup for it returns null.
            if (object instanceof String) {
                String value = jsonObject.getString(key);
                intent.putExtra(key, value);
            } else if (object instanceof Boolean) {
                boolean value = jsonObject.getBoolean(key);
                intent.putExtra(key, value);
            } else if (object instanceof Integer) {
                Integer value = jsonObject.getInteger(key);
                intent.putExtra(key, value);
            } else if (object instanceof Long) {
                Long value = jsonObject.getLong(key);
                intent.putExtra(key, value);
            } else if (object instanceof Double) {
                Double value = jsonObject.getDouble(key);
                intent.putExtra(key, value);
            } else if (object instanceof Float) {
                Float value = jsonObject.getFloat(key);
                intent.putExtra(key, value);
            }
        }
        return intent;
    }

    @Target("provident-fund-loan_LoanTab_1523275576302_1")
    public Fragment fragmentLoan(Activity activity, Params params, INeutronCallBack callback) {  //借款tab
        Log.d(simpleName, "fragmentLoan");
        // Common parameters go in first so that transform can override them with route keys.
        Bundle assitingProps= BaseUtil.addCommonParams(new Bundle());
        assitingProps = transform(params, assitingProps);

        // rn_module and rn_page are written after transform, so a params key with either name
        // cannot point the fragment at another page.
        assitingProps.putString("rn_module", "@wac/sdk-provident-fund-loan");
        assitingProps.putString("rn_page", "LoanTab");

        WacReactFragment reactFragment = new WacReactFragment();
        reactFragment.setArguments(assitingProps);
        return reactFragment;
    }


    @Target("provident-fund-loan_LoanNormalPage_1523362704843_1")
    public void loanNormalPage(Activity activity, Params params, INeutronCallBack callback) {  // 借款首页
        Log.d(simpleName, "loanNormalPage");
        // The module and page name passed here pick which React Native page the activity shows.
        Intent intent = WacReactActivity.create(activity, "@wac/sdk-provident-fund-loan", "LoanNormalPage");
        intent = BaseUtil.addCommonParamsToIntent(intent);
        // Route JSON keys are applied last and replace common parameters with the same name.
        intent = transform(params, intent);
        activity.startActivity(intent);
    }

    @Target("provident-fund-loan_LoanInfo_1523357910950_1")
    public void loanInfo(Activity activity, Params params, INeutronCallBack callback) {  // 借款详情
        Log.d(simpleName, "loanInfo");
        String productId = "";
        String wjf_source = "";
        String wjf_last_page = "";
        // Only "id", "wjf_source" and "wjf_last_page" are read, and any other key is ignored. A
        // missing key leaves that variable as an empty string.
        if (params != null && !TextUtils.isEmpty(params.getContent())) {
            JSONObject jsonObject = JSON.parseObject(params.getContent());
            if (jsonObject != null) {
                if (jsonObject.containsKey("id")) {
                    productId = jsonObject.getString("id");
                }
                if(jsonObject.containsKey("wjf_source")) {
                    wjf_source = jsonObject.getString("wjf_source");
                }
                if (jsonObject.containsKey("wjf_last_page")) {
                    wjf_last_page = jsonObject.getString("wjf_last_page");
                }
            }
        }
        Log.d(simpleName, "params : " + (params != null ? params.getContent() : null));
        Log.d(simpleName, "productId : " + productId + ", wjf_source : " + wjf_source + ", wjf_last_page : " + wjf_last_page);
        // Without a product id nothing opens, and the callback is not notified.
        if (TextUtils.isEmpty(productId)) return;

        //产品 29 使用单独的详情页
        StringBuilder sb = new StringBuilder().append(Api.HOST).append("29".equals(productId) ? "/thrive-zybank-h5/loanDetail/" : "/newloanh5/details/")
                   .append(productId).append("?popup=1&")
                   .append("channelCode=" + DeviceUtil.getMarketCode(activity))
                   .append("&enabledIntegrityFlow=0");
        // Optional query parameters are appended only when non-empty. For example, id 12 with
        // wjf_source home gives a path ending in
        // details/12?popup=1&channelCode=…&enabledIntegrityFlow=0&wjf_source=home.
        if(!TextUtils.isEmpty(wjf_source)) {
           sb.append("&wjf_source=" + wjf_source);
        }
        if(!TextUtils.isEmpty(wjf_last_page)) {
            sb.append("&wjf_last_page=" + wjf_last_page);
        }
        WebViewSDK.openWebView(activity, sb.toString());

        // When the caller is the loan module's own React activity, that activity is finished after
        // the web page opens, so going back skips it. Other callers stay open.
        if (activity instanceof WacReactActivity && ((WacReactActivity)activity).getMainComponentName().equals("@wac/sdk-provident-fund-loan"))
          activity.finish();
    }

    @Target("provident-fund-loan_CreditEvaluate_1523331128761_1")
    public void creditEvaluate(Activity activity, Params params, INeutronCallBack callback) {  // 贷款信用评估 进行前 是否登录检查
        Log.d(simpleName, "creditEvaluate");
        // Login gate: the page opens only when the user is already logged in.
        if(BaseUtil.isLoggedIn()) {
            Intent intent = WacReactActivity.create(activity, "@wac/sdk-provident-fund-loan", "CreditEvaluate");
            intent = BaseUtil.addCommonParamsToIntent(intent);
            intent = transform(params, intent);
            activity.startActivity(intent);
        } else {
            // The callbacks are empty, so a successful login does not reopen CreditEvaluate; the
            // route has to be invoked again.
            NeutronBridge.open("nt://provident-fund-login/login", "{}", activity, new IBridgeCallback() {
                @Override
                public void onDone(Object o) {
                }

                @Override
                public void onError(Error error) {

                }
            });
        }
    }

    @Target("provident-fund-loan_LoanApplicationList_1523331038310_1")
    public void LoanApplicationList(Activity activity, Params params, INeutronCallBack callback) { // 借款申请列表 进行前 是否登录检查
        Log.d(simpleName, "LoanApplicationList");
        // Uses the same gate and login fallback as creditEvaluate, here for the application list
        // page.
        if(BaseUtil.isLoggedIn()) {
            Intent intent = WacReactActivity.create(activity, "@wac/sdk-provident-fund-loan", "LoanApplicationList");
            intent = BaseUtil.addCommonParamsToIntent(intent);
            intent = transform(params, intent);
            activity.startActivity(intent);
        } else {
            NeutronBridge.open("nt://provident-fund-login/login", "{}", activity, new IBridgeCallback() {
                @Override
                public void onDone(Object o) {
                }

                @Override
                public void onError(Error error) {

                }
            });
        }
    }

    @Target("provident-fund-loan_CertificationNormalPage_1523280588228_1")
    public void CertificationNormalPage(Activity activity, Params params, INeutronCallBack callback) {
        Log.d(simpleName, "CertificationNormalPage");
        if(BaseUtil.isLoggedIn()) {
            Intent intent = WacReactActivity.create(activity, "@wac/sdk-provident-fund-loan", "CertificationNormalPage");

            // The values from params.getAll() are copied first as string extras. Common parameters
            // and then the JSON keys from transform are written afterwards and replace any extra
            // with the same name. params must be non-null here.
            Map<String,String> param = params.getAll();
            for (String key : param.keySet()) {
                intent.putExtra(key, param.get(key));
            }

            intent = BaseUtil.addCommonParamsToIntent(intent);
            intent = transform(params, intent);
            activity.startActivity(intent);
        } else {
            NeutronBridge.open("nt://provident-fund-login/login", "{}", activity, new IBridgeCallback() {
                @Override
                public void onDone(Object o) {
                }

                @Override
                public void onError(Error error) {

                }
            });
        }
    }

    @Target("provident-fund-loan_amountConfirm_1528710567849_1")
    public void amountConfirm(Activity activity, Params params, INeutronCallBack callback) {
        // params is read before the login check, so it must be non-null even when the user ends up
        // at login.
        Log.d("amountConfirm", "params : " + params.getContent());
        if(BaseUtil.isLoggedIn()) {
            Intent intent = WacReactActivity.create(activity, "@wac/sdk-provident-fund-loan", "LoanAmountConfirmPage");
            intent = BaseUtil.addCommonParamsToIntent(intent);
            intent = transform(params, intent);
            activity.startActivity(intent);
        } else {
            NeutronBridge.open("nt://provident-fund-login/login", "{}", activity, new IBridgeCallback() {
                @Override
                public void onDone(Object o) {
                }

                @Override
                public void onError(Error error) {

                }
            });
        }

    }

    @Target("provident-fund-loan_order-page_1523430468269_1")
    public void orderPage(Activity activity, Params params, INeutronCallBack callback) {
        Log.d("orderPage", "params : " + params.getContent());
        if(BaseUtil.isLoggedIn()) {
            // routeName in the JSON picks the page. For example, {"routeName":"X","id":3} opens
            // page X and also passes "routeName" and "id" as extras. A missing or empty routeName
            // opens nothing.
            JSONObject jsonObject = JSON.parseObject(params.getContent());
            String routeName = jsonObject == null ? null : jsonObject.getString("routeName");
            if(!TextUtils.isEmpty(routeName)){
                Intent intent = WacReactActivity.create(activity, "@wac/sdk-provident-fund-loan", routeName);
                intent = BaseUtil.addCommonParamsToIntent(intent);
                intent = transform(params, intent);
                activity.startActivity(intent);
            }
        } else {
            NeutronBridge.open("nt://provident-fund-login/login", "{}", activity, new IBridgeCallback() {
                @Override
                public void onDone(Object o) {
                }

                @Override
                public void onError(Error error) {

                }
            });
        }

    }

    /**
     * Only records the "LoanTab" event. No screen is opened and the callback is not used.
     */
    @Target("provident-fund-loan_select-loan-tab_1524887137991_1")
    public void loanTabSelect(Activity activity, Params params, INeutronCallBack callback) {

        Log.v("TabSelect","loanTabSelect");

        //打埋点
        PointSDK.trackEvent("LoanTab");

    }
}
