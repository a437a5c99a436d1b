/*
 * Route handlers, each bound by its @Target key to a screen or an event. The tab-home key returns
 * a WacReactFragment, four keys start WacReactActivity with a container name, and one records a
 * tab-select event. Each screen gets BaseUtil's common parameters in its Bundle or Intent and uses
 * the module name "@wac/sdk-provident-fund-server". No handler calls back on the INeutronCallBack.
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
import com.jalvotra.point.PointSDK;
import com.lanrovan.android.neutron.annotation.Target;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.Params;
import com.lanrovan.android.rn.bridge.ui.WacReactActivity;
import com.lanrovan.android.rn.bridge.ui.WacReactFragment;
import com.lanrovan.dijin.base.util.BaseUtil;

@Keep
public class ServerNeutronService {

    @Target("provident-fund-server_TabHome_1523190461965_1")
    public Fragment fragmentServerHome(Activity context, Params param, INeutronCallBack back) {
        // The module name is put after the common params, so it replaces any "rn_module" value
        // those already set.
        Bundle bundle = BaseUtil.addCommonParams(new Bundle());
        bundle.putString("rn_module", "@wac/sdk-provident-fund-server");
        WacReactFragment wacReactFragment = new WacReactFragment();
        wacReactFragment.setArguments(bundle);
        return wacReactFragment;

    }

    @Target("provident-fund-server_service_1524049600444_1")
    public void customServer(Activity context, Params param, INeutronCallBack back) {
        Intent intent = WacReactActivity.create(context,"@wac/sdk-provident-fund-server", "CustomerServicePageContainer");
        // The Intent returned by addCommonParamsToIntent is the one used from here on.
        intent = BaseUtil.addCommonParamsToIntent(intent);
        context.startActivity(intent);
    }

    @Target("provident-fund-server_ButlerMainPageContainer_1534905174797_1")
    public void serverHeadline(Activity context, Params param, INeutronCallBack back) {
        Intent intent = WacReactActivity.create(context,"@wac/sdk-provident-fund-server", "ButlerMainPageContainer");
        intent = BaseUtil.addCommonParamsToIntent(intent);
        // Content is optional JSON: {"isNews":true,"newsId":"42"} adds both extras, and a missing
        // key adds no extra for it. Text that fastjson cannot parse throws out of the handler
        // before the activity starts.
        if (param != null && !TextUtils.isEmpty(param.getContent())) {
            JSONObject json = JSON.parseObject(param.getContent());
            if (json != null) {
                if (json.containsKey("isNews")) {
                    intent.putExtra("isNews",json.getBoolean("isNews"));
                }
                if (json.containsKey("newsId")) {
                    intent.putExtra("newsId",json.getString("newsId"));
                }
            }
        }
        context.startActivity(intent);
    }

    @Target("provident-fund-server_pediasPage_1523784731285_1")
    public void pediasPage(Activity context, Params param, INeutronCallBack back) {
        Intent intent = WacReactActivity.create(context,"@wac/sdk-provident-fund-server", "PediasContainer");
        intent = BaseUtil.addCommonParamsToIntent(intent);
        context.startActivity(intent);
    }

    @Target("provident-fund-server_all-services_1531724905341_1")
    public void allServicesPage(Activity context, Params param, INeutronCallBack back) {
        Intent intent = WacReactActivity.create(context,"@wac/sdk-provident-fund-server", "AllServicesPage");
        intent = BaseUtil.addCommonParamsToIntent(intent);
        context.startActivity(intent);
    }


    // tab统计点
    @Target("provident-fund-server_server-tab-select_1524894347723_1")
    public void serverTabSelect(Activity context, Params param, INeutronCallBack back) {
        // Only logs and tracks the event; no screen opens, and context and param go unused.
        Log.v("TabSelect","BulterTab");
        PointSDK.trackEvent("BulterTab");
    }
}
