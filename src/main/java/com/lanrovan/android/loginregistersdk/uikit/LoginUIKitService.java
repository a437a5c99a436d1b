package com.lanrovan.android.loginregistersdk.uikit;

import android.app.Activity;
import android.content.Intent;

import com.android.volley.Response;
import com.lanrovan.android.loginregistersdk.LoginType;
import com.lanrovan.android.loginregistersdk.LrConfig;
import com.lanrovan.android.loginregistersdk.UserManager;
import com.lanrovan.android.loginregistersdk.WacUserInfo;
import com.lanrovan.android.loginregistersdk.activity.LrWebViewActivity;
import com.lanrovan.android.loginregistersdk.model.LrAccountResp;
import com.lanrovan.android.loginregistersdk.model.LrLoginResp;
import com.lanrovan.android.loginregistersdk.model.LrResponse;
import com.lanrovan.android.loginregistersdk.network.LrRemoteClient;
import com.lanrovan.android.loginregistersdk.utils.LrStorageUtils;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.Params;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The login SDK's routes for pages that bring their own UI: the parameters come as JSON in
 * params' content, the answer is JSON with "status": "success", or an Error with the reason.
 */
public class LoginUIKitService {

    /**
     * Saves the account signed in as the current user; false when it carries no token.
     */
    public static boolean saveLoginUser(String account, LrAccountResp resp, LoginType loginType) {
        if (resp == null || resp.token == null || resp.token.isEmpty()) {
            return false;
        }
        UserManager.getInstance().signIn(account, resp, loginType);
        return true;
    }

    public static void loginWithUsernameAndPassword(Activity activity, Params params, final INeutronCallBack callBack) {
        final JSONObject json = content(params, callBack);
        if (json != null) {
            final String username = json.optString("username");
            LrRemoteClient.login(username, json.optString("password"), loginListener(username, LoginType.USERNAME, callBack), errorListener(callBack));
        }
    }

    public static void loginWithSMSVercode(Activity activity, Params params, final INeutronCallBack callBack) {
        final JSONObject json = content(params, callBack);
        if (json != null) {
            final String mobNum = json.optString("mobNum");
            LrRemoteClient.loginWithVercode(mobNum, json.optString("vercode"), loginListener(mobNum, LoginType.SMS, callBack), errorListener(callBack));
        }
    }

    public static void getLoginSMSVercode(Activity activity, Params params, INeutronCallBack callBack) {
        forward("/api/user/sms/vercode", params, callBack);
    }

    public static void getImageVerifyCode(Activity activity, Params params, INeutronCallBack callBack) {
        forward("/api/user/imageVerifyCode", params, callBack);
    }

    public static void getAgreement(Activity activity, Params params, INeutronCallBack callBack) {
        forward("/api/user/agreement", params, callBack);
    }

    public static void getAgreements(Activity activity, Params params, INeutronCallBack callBack) {
        forward("/api/user/agreements", params, callBack);
    }

    public static void activeR360(Activity activity, Params params, INeutronCallBack callBack) {
        forward("/api/user/activeR360", params, callBack);
    }

    public static void loginWithThirdMethod(Activity activity, Params params, INeutronCallBack callBack) {
        forward("/api/user/thirdLogin", params, callBack);
    }

    public static void getCurrentUserModel(Activity activity, Params params, INeutronCallBack callBack) {
        answerUser(UserManager.getInstance().getUserInfo(), "请先登录", callBack);
    }

    public static void getLastUserModel(Activity activity, Params params, INeutronCallBack callBack) {
        answerUser(UserManager.getInstance().getLastUser(), "no last user", callBack);
    }

    public static void getHistoryAccounts(Activity activity, Params params, INeutronCallBack callBack) {
        if (callBack != null) {
            callBack.onDone("{\"status\":\"success\",\"accounts\":"
                    + new JSONArray(UserManager.getInstance().getHistoryAccounts()) + "}");
        }
    }

    /** Opens the user server's reset-password page. */
    public static void forgetPassword(Activity activity, Params params, INeutronCallBack callBack) {
        if (activity == null) {
            if (callBack != null) {
                callBack.onError(new Error("parameter activity is null"));
            }
            return;
        }
        Intent intent = new Intent(activity, LrWebViewActivity.class);
        intent.putExtra("from_url", LrConfig.baseUrl + "/forget_pwd_h5");
        activity.startActivity(intent);
        if (callBack != null) {
            callBack.onDone("{\"status\":\"success\"}");
        }
    }

    @SuppressWarnings("unchecked")
    private static void answerUser(WacUserInfo info, String absent, INeutronCallBack callBack) {
        if (callBack == null) {
            return;
        }
        if (info == null) {
            callBack.onError(new Error(absent));
            return;
        }
        try {
            callBack.onDone(new JSONObject(info.toJsonString()).put("status", "success").toString());
        } catch (JSONException e) {
            callBack.onError(new Error(e.getMessage()));
        }
    }

    private static JSONObject content(Params params, INeutronCallBack callBack) {
        try {
            return new JSONObject(params == null || params.getContent() == null ? "{}" : params.getContent());
        } catch (JSONException e) {
            if (callBack != null) {
                callBack.onError(new Error("parameter parse:" + params.getContent() + " to JSONObject error"));
            }
            return null;
        }
    }

    private static Response.Listener<LrLoginResp> loginListener(final String account, final LoginType type, final INeutronCallBack callBack) {
        return new Response.Listener<LrLoginResp>() {
            @Override
            public void onResponse(LrLoginResp response) {
                LrAccountResp resp = LrStorageUtils.parseAccount(response.data, 0);
                if (saveLoginUser(account, resp, type)) {
                    answerUser(UserManager.getInstance().getUserInfo(), null, callBack);
                } else if (callBack != null) {
                    callBack.onError(new Error("no account"));
                }
            }
        };
    }

    private static WacErrorListener errorListener(final INeutronCallBack callBack) {
        return new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError error) {
                if (callBack != null) {
                    callBack.onError(new Error(error.getMessage()));
                }
            }
        };
    }

    /** Sends the route's parameters to the user server and answers with what it gives back. */
    @SuppressWarnings("unchecked")
    private static void forward(String path, Params params, final INeutronCallBack callBack) {
        JSONObject json = content(params, callBack);
        if (json == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, json.optString(key));
        }
        LrRemoteClient.call(path, map, new Response.Listener<LrResponse>() {
            @Override
            public void onResponse(LrResponse response) {
                if (callBack != null) {
                    try {
                        callBack.onDone(response.rawJson.put("status", "success").toString());
                    } catch (JSONException e) {
                        callBack.onError(new Error(e.getMessage()));
                    }
                }
            }
        }, errorListener(callBack));
    }
}
