/*
 * Opens routes through Neutron. Each call creates a bundle for a route string, attaches the
 * activity and an optional callback, and hands the bundle to NeutronManage. openClickable and
 * openWebClickable check needLogin first. When the user is logged out, they open the login route
 * and continue only after checkLogin reports success. The web variant opens the link in WebViewSDK
 * instead of as a bundle.
 */
package com.lanrovan.android.djcube.util;

import android.app.Activity;
import android.text.TextUtils;

import com.android.wacai.webview.WebViewSDK;
import com.lanrovan.android.djcube.entity.Clickable;
import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.neutron.router.BundleFactory;
import com.lanrovan.android.neutron.router.IBundle;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.Params;
import com.lanrovan.lib.common.sdk.SDKManager;

import org.json.JSONObject;

public class NeutronUtil {
    public static void openClickable(final Activity activity, final Clickable clickable) {
        // When needLogin is false, the link opens directly even for a logged-out user. When the
        // login check fails or errors, nothing opens.
        if (clickable.needLogin && isNotLoggedIn()) {
            checkLogin(activity, new OnLoginListener() {
                @Override
                public void onLoginResult(boolean isSuccess) {
                    if (isSuccess) {
                        openNeutron(activity,
                                clickable.link, null);
                    }
                }
            });
        } else {
            openNeutron(activity,
                    clickable.link, null);
        }
    }

    public static void openWebClickable(final Activity activity, final Clickable clickable) {
        if (clickable.needLogin && isNotLoggedIn()) {
            checkLogin(activity, new OnLoginListener() {
                @Override
                public void onLoginResult(boolean isSuccess) {
                    if (isSuccess) {
                        WebViewSDK.openWebView(activity, clickable.link);
                    }
                }
            });
        } else {
            WebViewSDK.openWebView(activity, clickable.link);
        }
    }

    public static void checkLogin(final Activity activity, final OnLoginListener listener) {
        // The login route's callback is turned into a boolean for the listener, and a route error
        // counts as failure.
        openNeutron(activity, "nt://sdk-user/login", new INeutronCallBack() {
            @Override
            public void onError(Error error) {
                if (listener != null) {
                    listener.onLoginResult(false);
                }
            }

            @Override
            public void onDone(Object payload) {
                String response = (String) payload;
                try {
                    // Only a status of exactly "success" yields true. Any other status is false,
                    // and invalid JSON or a missing status falls into the catch as false. A null
                    // listener drops the result.
                    JSONObject loginObj = new JSONObject(response);
                    String status = loginObj.getString("status");
                    if (listener != null) {
                        listener.onLoginResult("success".equals(status));
                    }
                } catch (Exception e) {
                    if (listener != null) {
                        listener.onLoginResult(false);
                    }
                }
            }
        });
    }

    /**
     * No user id (0) counts as logged out.
     */
    public static boolean isNotLoggedIn() {
        // Negative ids also count as logged out.
        return SDKManager.getInstance().getExtractor().getUserId() <= 0;
    }

    public static void openNeutron(Activity activity, String api, INeutronCallBack callBack) {
        IBundle bundle = BundleFactory.getInstance().generateBundle(api);
        // A null callback is allowed; openClickable passes null.
        bundle.setCallBack(callBack);
        bundle.setActivity(activity);
        NeutronManage.getInstance().openBundle(bundle);
    }

    public static void openNeutronWithParams(Activity activity, String api, Params params,
                                             INeutronCallBack callBack) {
        IBundle bundle = BundleFactory.getInstance().generateBundle(api);
        // params must be non-null; its content is set on the bundle before it opens.
        bundle.setContent(params.getContent());
        bundle.setCallBack(callBack);
        bundle.setActivity(activity);
        NeutronManage.getInstance().openBundle(bundle);
    }

    public interface OnLoginListener {
        void onLoginResult(boolean isSuccess);
    }
}
