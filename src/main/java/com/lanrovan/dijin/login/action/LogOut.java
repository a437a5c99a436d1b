package com.lanrovan.dijin.login.action;

import android.app.Activity;

import com.facebook.react.bridge.Arguments;
import com.lanrovan.android.neutronbridge.IBridgeCallback;
import com.lanrovan.android.neutronbridge.NeutronBridge;
import com.lanrovan.dijin.base.rn.RNEvent;
import com.lanrovan.dijin.base.util.SPUtil;
import com.lanrovan.lib.common.sdk.SDKManager;

/**
 * 退出登录：登录 SDK 先退出 (token 已失效时会话已结束，不再经过它)，然后清掉登录时存下的手机号和
 * wjfUserId，并通知 RN ("user_logout"，与登录时的 "user_login" 相对) 和各 SDK (onLogout)。
 */
public class LogOut {

    public interface Callback {

        void onSuccess(Object data);

        void onError(Error error);
    }

    public static void logout(boolean invalidToken, final Activity activity, final Callback callback) {
        if (invalidToken) {
            clearLocal(activity);
            callback.onSuccess(null);
            return;
        }
        NeutronBridge.open("nt://sdk-user/logout", "{}", activity, new IBridgeCallback() {
            @Override
            public void onDone(Object response) {
                clearLocal(activity);
                callback.onSuccess(response);
            }

            @Override
            public void onError(Error error) {
                callback.onError(error);
            }
        });
    }

    private static void clearLocal(Activity activity) {
        SPUtil.put(activity, "mobile", "");
        SPUtil.put(activity, "wjfUserId", "");
        new RNEvent("user_logout", Arguments.createMap()).send();
        SDKManager.getInstance().dispatchLogout();
    }
}
