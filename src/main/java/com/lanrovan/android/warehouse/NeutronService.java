package com.lanrovan.android.warehouse;

import android.app.Activity;
import android.support.annotation.Keep;

import com.lanrovan.android.neutron.annotation.Target;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.Params;
import com.lanrovan.android.warehouse.status.TabStyleStatus;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * sdk-warehouse 的统跳服务：操作当前的 TabBar。参数在 content json 中：index 为 tab 序号，callback 为统跳地址
 */
@Keep
public class NeutronService {

    @Target("sdk-warehouse_is-indicator-showing_1504700449871_2")
    public void isIndicatorShowing(Activity activity, Params params, INeutronCallBack callBack) {
        TabBar tabBar = TabBar.getCurrent();
        int index = index(params);
        boolean showing = tabBar != null && tabBar.getTabBarStyle() != null && index >= 0
                && index < tabBar.getTabBarStyle().tabStatuses.length
                && tabBar.getTabBarStyle().tabStatuses[index].indicatorShowing;
        if (callBack != null) {
            callBack.onDone(showing);
        }
    }

    @Target("sdk-warehouse_register-selected-callback_1504699979177_1")
    public void registerSelectedCallback(Activity activity, Params params, INeutronCallBack callBack) {
        TabBar tabBar = TabBar.getCurrent();
        if (tabBar != null) {
            tabBar.registerSelectedCallback(index(params), content(params).optString("callback", null));
        }
    }

    @Target("sdk-warehouse_select-tab_1504699915645_1")
    public void selectTab(Activity activity, Params params, INeutronCallBack callBack) {
        TabBar tabBar = TabBar.getCurrent();
        if (tabBar != null) {
            tabBar.selectTab(index(params));
        }
    }

    @Target("sdk-warehouse_show-indicator_1504699842405_1")
    public void showIndicator(Activity activity, Params params, INeutronCallBack callBack) {
        TabBar tabBar = TabBar.getCurrent();
        if (tabBar != null) {
            tabBar.setIndicatorShowing(index(params), true);
        }
    }

    @Target("sdk-warehouse_hide-indicator_1504699755001_1")
    public void hideIndicator(Activity activity, Params params, INeutronCallBack callBack) {
        TabBar tabBar = TabBar.getCurrent();
        if (tabBar != null) {
            tabBar.setIndicatorShowing(index(params), false);
        }
    }

    @Target("sdk-warehouse_hide_1504699687015_1")
    public void hide(Activity activity, Params params, INeutronCallBack callBack) {
        TabBar tabBar = TabBar.getCurrent();
        if (tabBar != null) {
            tabBar.setTabsVisible(false);
        }
    }

    @Target("sdk-warehouse_register-double-tapped-callback_1504700077382_1")
    public void registerDoubleTappedCallback(Activity activity, Params params, INeutronCallBack callBack) {
        TabBar tabBar = TabBar.getCurrent();
        if (tabBar != null) {
            tabBar.registerDoubleTappedCallback(index(params), content(params).optString("callback", null));
        }
    }

    @Target("sdk-warehouse_show_1504699704474_1")
    public void show(Activity activity, Params params, INeutronCallBack callBack) {
        TabBar tabBar = TabBar.getCurrent();
        if (tabBar != null) {
            tabBar.setTabsVisible(true);
        }
    }

    /**
     * 回调 {"info":[{"index":"0","neutron":"nt://..."}, ...]}
     */
    @Target("sdk-warehouse_get-tab-bar-info_1507723569308_1")
    public void getTabBarInfo(Activity activity, Params params, INeutronCallBack callBack) {
        TabBar tabBar = TabBar.getCurrent();
        if (callBack == null) {
            return;
        }
        if (tabBar == null || tabBar.getTabBarStyle() == null) {
            callBack.onError(new Error("tab bar not ready"));
            return;
        }
        try {
            JSONArray info = new JSONArray();
            TabStyleStatus[] statuses = tabBar.getTabBarStyle().tabStatuses;
            for (int i = 0; i < statuses.length; i++) {
                info.put(new JSONObject().put("index", String.valueOf(i)).put("neutron", statuses[i].url));
            }
            callBack.onDone(new JSONObject().put("info", info).toString());
        } catch (JSONException e) {
            callBack.onError(new Error(e.getMessage()));
        }
    }

    private static JSONObject content(Params params) {
        try {
            return params == null || params.getContent() == null ? new JSONObject() : new JSONObject(params.getContent());
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    private static int index(Params params) {
        return content(params).optInt("index", -1);
    }
}
