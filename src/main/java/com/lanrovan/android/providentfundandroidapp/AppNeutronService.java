/*
 * Exposes app features as routed handlers: each public method is registered under a string key by
 * its @Target annotation and receives the calling Activity, the request Params and a callback. Tab
 * selection reads a JSON body and fans out to an EventBus post, a tracking point, React Native
 * refresh events and a red-dot check. Two handlers fetch or open a customer service URL kept in
 * shared preferences, and the last returns a Fragment built for a channel read from the JSON body.
 * None of these handlers invoke the callback.
 */
package com.lanrovan.android.providentfundandroidapp;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.wacai.webview.WebViewSDK;
import com.lanrovan.android.djcube.entity.event.TabChangeEvent;
import com.lanrovan.android.djcube.util.JsonObjectBuilder;
import com.lanrovan.android.obravik.ObraVik;
import com.lanrovan.android.neutron.annotation.Target;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.Params;
import com.lanrovan.android.providentfundandroidapp.util.ServiceUrlUtil;
import com.lanrovan.android.providentfundandroidapp.util.TabBarStyleUtil;
import com.lanrovan.dijin.base.network.MicrofundSkyline;
import com.lanrovan.dijin.base.rn.RNEvent;
import com.lanrovan.dijin.base.util.SPUtil;
import com.lanrovan.dijin.base.util.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 暴露公共组件能力
 */
public class AppNeutronService {

    @Target("provident-fund-androidapp_tab-select_1524902428137_1")
    public void tabSelect(final Activity activity, Params params,
                          final INeutronCallBack callBack) {
        String content = params.getContent();
        // A null or empty body ends the call before any event, tracking point or red-dot check
        // runs.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // The body must be a JSON object whose name field picks the tab. For example,
        // {"name":"LoanTab"} yields a LoanTab tracking point and a RefreshLoanPage event. A
        // missing name gives null, which skips every branch below but still reaches the red-dot
        // check.
        String tabName =  JSON.parseObject(content).getString("name");
        if ("HomeTab".equals(tabName)) {
            // Only the home tab notifies EventBus subscribers, through a TabChangeEvent.
            EventBus.getDefault().post(new TabChangeEvent("tabSelect"));
        }
        if (!TextUtils.isEmpty(tabName)) {
            // Any non-empty tab name is recorded as a tracking point with no extra attributes.
            MicrofundSkyline.buryPoint(tabName, null, true);
        }
        // 切到贷款页时刷新页面
        if ("LoanTab".equals(tabName)) {
            RNEvent rnEvent = new RNEvent("RefreshLoanPage", null);
            rnEvent.send();
        }
        // 切到个人中心页面时，刷新页面
        if ("Profile".equals(tabName)) {
            RNEvent rnEvent = new RNEvent("RefreshMinePage", null);
            rnEvent.send();
        }
        // 主tab切换，检查红点状态
        TabBarStyleUtil.getInstance().fetchRedFlag();
    }

    @Target("provident-fund-androidapp_getLatestServiceUrl_1542253761573_1")
    public void getLatestServiceUrl(final Activity activity, Params params,
                                    final INeutronCallBack callBack) {
        // The activity is handed to ServiceUrlUtil, and the callback is left unused.
        ServiceUrlUtil.fetchSavedCityServiceUrl(activity);
    }

    @Target("provident-fund-androidapp_jumToServiceUrl_1542247866259_1")
    public void jumpToService(Activity activity, Params params,
                              INeutronCallBack callBack) {
        // The stored service URL and city name fall back to an empty value when nothing is saved,
        // and the city goes into the butlerbtn tracking point under wjf_location_city.
        String url = (String) SPUtil.get(activity, "GJJ_SERVICE_URL", "");
        String cityName = (String) SPUtil.get(activity, "cityname","");
        JsonObjectBuilder jsonObjectBuilder = new JsonObjectBuilder();
        jsonObjectBuilder.put("wjf_location_city", cityName);
        MicrofundSkyline.buryPoint("butlerbtn", jsonObjectBuilder.build(),true);
        // 默认的服务url
        String MIRCO_DEFAULT_HELPER_CHAT_URL = "https://chat.example/chat/chatClient/chatbox.jsp?companyID=9023&configID=2720&skillId=707&enterurl=qita&qita=qita";
        // An empty stored URL falls back to the built-in chat URL, so both branches open a web
        // page.
        if (!StringUtils.isEmpty(url)) {
            WebViewSDK.open(activity, url);
        }else {
            WebViewSDK.open(activity, MIRCO_DEFAULT_HELPER_CHAT_URL);
        }
    }

    @Target("provident-fund-androidapp_OfaFragment_1548663712556_1")
    public Fragment fetchOFAFragment(Activity activity, Params params,
                            INeutronCallBack callBack) {
        // If the body is not valid JSON or lacks a channel key, the JSONException is caught and
        // the fragment is built with an empty channel. A numeric channel such as 3 becomes the
        // text "3".
        String channel = "";
        String content = params.getContent();
        try {
            JSONObject object = new JSONObject(content);
            channel = String.valueOf(object.get("channel"));
        }catch (JSONException e){
            e.printStackTrace() ;
        }
        return ObraVik.createFragment(channel);
    }
}
