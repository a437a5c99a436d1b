/*
 * Handlers for the mine module's @Target keys. fragmentMineHome returns a WacReactFragment for the
 * tab, while collection, coupon and setting each start a page of the same module with the common
 * params added, coupon also copying every top-level key of the JSON params into extras. The other
 * four start no page here: one logs a tracking event, one hands the callback to FeedBackUtil, one
 * moves a stored feedback state from appear to disappear, and one runs a version check with flags
 * read from the params.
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
import com.lanrovan.dijin.base.BaseSDKManager;
import com.lanrovan.dijin.base.util.BaseUtil;
import com.lanrovan.dijin.base.util.SPUtil;
import com.lanrovan.dijin.sdk.mine.bean.FeedBackType;
import com.lanrovan.dijin.sdk.mine.util.FeedBackUtil;
import com.lanrovan.dijin.sdk.mine.util.VersionUtil;

import java.util.Map;
import java.util.Set;

import org.json.JSONException;

@Keep
public class MineNeutronService {

    @Target(value = "provident-fund-mine_TabHome_1523280213778_1")
    public Fragment fragmentMineHome(Activity activity, Params params, INeutronCallBack callBack) {
        Bundle bundle = new Bundle();
        // The bundle returned by addCommonParams replaces the local one, so the module key below
        // is written into whatever it returns.
        bundle = BaseUtil.addCommonParams(bundle);
        // Same "rn_module" key that QueryNeutronService uses for its own tab fragment.
        bundle.putString("rn_module", "@wac/sdk-provident-fund-mine");
        WacReactFragment fragment = new WacReactFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Target(value = "provident-fund-mine_rn-collection_1523780265581_1")
    public void collection(Activity activity, Params params, INeutronCallBack callBack) {
        Intent intent = WacReactActivity.create(activity, "@wac/sdk-provident-fund-mine", "CollectPage");
        intent = BaseUtil.addCommonParamsToIntent(intent);
        activity.startActivity(intent);
    }

    @Target(value = "provident-fund-mine_rn-coupon_1523590408006_1")
    public void coupon(Activity activity, Params params, INeutronCallBack callBack) {
        Intent intent = WacReactActivity.create(activity, "@wac/sdk-provident-fund-mine", "CouponMainPage");
        intent = BaseUtil.addCommonParamsToIntent(intent);
        //是否需要额外的参数
        if(params != null  && !TextUtils.isEmpty(params.getContent())){
            String content = params.getContent();
            JSONObject jsonObject = JSON.parseObject(content);
            Set<Map.Entry<String, Object>> entries = jsonObject.entrySet();
            // Each value goes through String.valueOf, so {"type":2,"used":true} gives extras
            // "type"="2" and "used"="true", and a null value becomes "null"; keys put here replace
            // any common param of the same name.
            for(Map.Entry<String, Object> entry:entries){
                intent.putExtra(entry.getKey(),String.valueOf(entry.getValue()));
            }
        }
        activity.startActivity(intent);
    }

    @Target(value = "provident-fund-mine_rn-setting_1523589339694_1")
    public void setting(Activity activity, Params params, INeutronCallBack callBack) {
        Intent intent = WacReactActivity.create(activity, "@wac/sdk-provident-fund-mine", "Setting");
        intent = BaseUtil.addCommonParamsToIntent(intent);
        activity.startActivity(intent);
    }

    @Target(value = "provident-fund-mine_select-mine-tab_1524886864865_1")
    public void mineTabSelect(Activity activity, Params params, INeutronCallBack callBack) {
        Log.v("TabSelect", "mineTabSelect");
        // Only records the event; params and callback are not used.
        PointSDK.trackEvent("Profile");
    }

    @Target(value = "provident-fund-mine_refreshRedFlag_1542334817622_1")
    public void refreshMineRedFlag(Activity activity, Params params, INeutronCallBack callBack) {

        // The callback is handed on as is; FeedBackUtil decides when it is called.
        FeedBackUtil.checkFeedBackRedFlag(callBack);
    }

    @Target(value = "provident-fund-mine_setFeedbackRedFlag_1542619526625_1")
    public void setFeedbackRedFlag(Activity activity, Params params, INeutronCallBack callBack) {
        // Falls back to FEED_BACK_INIT's code when nothing is stored; the cast expects the Integer
        // codes this method writes.
        int feedBackType = (Integer) SPUtil.get(BaseSDKManager.getInstance().getContext(),
                "GJJ_FEED_BACK_TYPE", FeedBackType.FEED_BACK_INIT.getCode());
        //红点显示中时，标记为已消失
        if (FeedBackType.FEED_BACK_APPEAR.getCode() == feedBackType) {
            // Only APPEAR is moved to DISAPPEAR; any other stored code is left as is, so a second
            // call changes nothing.
            SPUtil.put(BaseSDKManager.getInstance().getContext(),
                    "GJJ_FEED_BACK_TYPE", FeedBackType.FEED_BACK_DISAPPEAR.getCode());
        }
    }

    @Target(value = "provident-fund-mine_check-new-version_1544427896607_1")
    public void checkNewVersion(Activity activity, Params params, INeutronCallBack callBack) {
        // These defaults stand when params are missing, empty or not parsable as JSON.
        boolean autoCheck = false;
        boolean showDialog = true;
        if (params != null && !TextUtils.isEmpty(params.getContent())) {
            try {
                org.json.JSONObject jsonObject = new org.json.JSONObject(params.getContent());
                // Both reads share one try: with {"showDialog":false} the missing autoCheck throws
                // first, so showDialog stays true; with {"autoCheck":true} autoCheck becomes true
                // and showDialog keeps its default.
                autoCheck = jsonObject.getBoolean("autoCheck");
                showDialog = jsonObject.getBoolean("showDialog");
            } catch (JSONException e) {
            }
        }

        VersionUtil.checkVersion(activity, autoCheck, showDialog);
    }
}
