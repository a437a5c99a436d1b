package com.lanrovan.android.reduxpigeon;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.android.wacai.webview.WebViewSDK;
import com.lanrovan.android.loginregistersdk.UserManager;
import com.lanrovan.android.neutronbridge.IBridgeCallback;
import com.lanrovan.android.neutronbridge.NeutronBridge;

/**
 * The host's own pigeons that pages send about the user's session: "loginAlert" asks the user to
 * log in again, "backToLogin" opens the login page, "securityCenter" opens the page whose address
 * comes with it, "userInfoSync" answers with the signed-in user.
 */
public class PigeonRegisterUtils {

    private static final String LOGIN_URL = "nt://provident-fund-login/login";

    public static void registerLoginAlert() {
        PigeonManager.getInstance().register("loginAlert", String.class, new PigeonListening<String>() {
            @Override
            public void run(final Activity activity, String message, final PigeonPromise promise) {
                new AlertDialog.Builder(activity)
                        .setMessage(TextUtils.isEmpty(message) ? "登录已失效，请重新登录" : message)
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                promise.reject("cancel");
                            }
                        })
                        .setPositiveButton("去登录", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                openLogin(activity, promise);
                            }
                        })
                        .show();
            }
        });
    }

    public static void registerBackToLogin() {
        PigeonManager.getInstance().register("backToLogin", null, new PigeonListening<Object>() {
            @Override
            public void run(Activity activity, Object data, PigeonPromise promise) {
                openLogin(activity, promise);
            }
        });
    }

    public static void registerSecurityCenter() {
        PigeonManager.getInstance().register("securityCenter", String.class, new PigeonListening<String>() {
            @Override
            public void run(Activity activity, String url, PigeonPromise promise) {
                if (TextUtils.isEmpty(url)) {
                    promise.reject("no url");
                    return;
                }
                WebViewSDK.open(activity, url);
                promise.resolve(null);
            }
        });
    }

    public static void registerUserInfoSync() {
        PigeonManager.getInstance().register("userInfoSync", null, new PigeonListening<Object>() {
            @Override
            public void run(Activity activity, Object data, PigeonPromise promise) {
                if (UserManager.getInstance().isLogin()) {
                    promise.resolveJson(new Gson().toJson(UserManager.getInstance().getUser()));
                } else {
                    promise.reject("not login");
                }
            }
        });
    }

    private static void openLogin(Activity activity, final PigeonPromise promise) {
        NeutronBridge.open(LOGIN_URL, "{}", activity, new IBridgeCallback() {
            @Override
            public void onDone(Object response) {
                promise.resolve(response);
            }

            @Override
            public void onError(Error error) {
                promise.reject(error.getMessage());
            }
        });
    }
}
