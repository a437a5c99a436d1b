/*
 * Serves two @Target handlers of the login module and one shared builder. openLogin keeps the
 * caller's callback in a static field, reads an optional "from" value from the JSON params and
 * returns the login page intent from loginIntent without starting it. gjjLogout reads an
 * invalid-token flag from the params, passes it to LogOut.logout and relays that call's success or
 * error to its own callback.
 */
package com.lanrovan.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Keep;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanrovan.android.neutron.annotation.Target;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.Params;
import com.lanrovan.android.rn.bridge.ui.WacReactActivity;
import com.lanrovan.dijin.base.util.BaseUtil;
import com.lanrovan.dijin.login.action.LogOut;
import com.lanrovan.dijin.login.constants.Constants;

@Keep
public class LoginNeutronService {
    /**
     * Static, so one value is shared by all instances; each openLogin call replaces it with the
     * newest callback.
     */
    public static INeutronCallBack loginCallBack;

    @Target(value = "provident-fund-login_login_1523413673990_1")
    public Intent openLogin(Activity activity, Params params, INeutronCallBack callBack) {
        Log.v("LoginNeutronService", "Target - openLogin");
        loginCallBack = callBack;

        String from = "";

        // Null params, empty content, or JSON without the key leave from as "", and then no extra
        // is added below.
        if (params != null && !TextUtils.isEmpty(params.getContent())) {
            JSONObject jsonObject = JSON.parseObject(params.getContent());
            if (jsonObject != null) {
                if (jsonObject.containsKey(Constants.fromKey)) {
                    from = jsonObject.getString(Constants.fromKey);
                }
            }
        }

        Intent intent = loginIntent(activity);

        if (!TextUtils.isEmpty(from)) {
            intent.putExtra(Constants.fromKey, from);
        }

        // Returned, not started: launching the intent is left to whoever called this target.
        return intent;
    }

    /** The app's login page, with the common params; lanrovan://login opens it too. */
    public static Intent loginIntent(Context context) {
        // Passes an empty page name, where the other services pass page names such as "Setting" or
        // "CollectPage".
        Intent intent = WacReactActivity.create(context, "@wac/sdk-provident-fund-login", "");

        return BaseUtil.addCommonParamsToIntent(intent);
    }

    @Target(value = "provident-fund-login_logout_1533964884110_1")
    public void gjjLogout(Activity activity, Params params, final INeutronCallBack iNeutronCallBack) {
        Log.v("LoginNeutronService", "Target - logout");

        // Stays false when params are missing, empty or lack the key.
        boolean isInvalidToken = false;

        if (params != null && !TextUtils.isEmpty(params.getContent())) {
            JSONObject jsonObject = JSON.parseObject(params.getContent());
            if (jsonObject != null) {
                if (jsonObject.containsKey(Constants.invalidTokenKey)) {
                    isInvalidToken = jsonObject.getBoolean(Constants.invalidTokenKey);
                }
            }
        }
        // Both outcomes are forwarded to the caller's callback; when that callback is null they
        // are dropped.
        LogOut.logout(isInvalidToken, activity, new LogOut.Callback() {
            @Override
            public void onSuccess(Object data) {
                if (iNeutronCallBack != null) {
                    iNeutronCallBack.onDone(data);
                }
            }

            @Override
            public void onError(Error e) {
                if (iNeutronCallBack != null) {
                    iNeutronCallBack.onError(e);
                }
            }
        });
    }

}
