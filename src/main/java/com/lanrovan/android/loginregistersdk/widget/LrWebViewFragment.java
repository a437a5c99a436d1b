/*
 * Builds a web view fragment whose page script can end the session and send the user back to
 * login. newInstance stores the URL and the loading-dialog flag in the arguments Bundle under
 * "from_url" and "is_show_loading", for the base fragment to read. createCustomJsHandler returns a
 * handler with three methods that take the script's JSON payload and a bridge response callback.
 * Each of them logs the user out through UserCenter, may start login again, and finishes the
 * hosting activity.
 */
package com.lanrovan.android.loginregistersdk.widget;

import android.os.Bundle;
import android.webkit.WebView;

import com.lanrovan.android.loginregistersdk.LoginType;
import com.lanrovan.android.loginregistersdk.UserCenter;
import com.lanrovan.android.loginregistersdk.UserManager;
import com.lanrovan.wacwebview.WvWebViewFragment;
import com.lanrovan.wacwebview.jsbridge.bridge.WebViewJavascriptBridge;
import com.lanrovan.wacwebview.jsbridge.handler.BaseJsCallHandler;

import org.json.JSONObject;

public class LrWebViewFragment extends WvWebViewFragment {

    /**
     * The one-argument form always shows the loading dialog.
     */
    public static LrWebViewFragment newInstance(String url) {

        return newInstance(url, true);
    }

    public static LrWebViewFragment newInstance(String url, boolean isShowLoadingDialog) {
        LrWebViewFragment fragment = new LrWebViewFragment();

        Bundle args = new Bundle();
        args.putString("from_url", url);
        args.putBoolean("is_show_loading", isShowLoadingDialog);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BaseJsCallHandler createCustomJsHandler(WebView webView) {
        // None of the methods below ever invokes responseCallback, so the page gets no reply
        // before the activity closes.
        return new BaseJsCallHandler(webView) {

            public void changePwd(JSONObject data, WebViewJavascriptBridge.WVJBResponseCallback responseCallback) {
                // Logout happens first, so the login started below begins from a cleared session.
                UserCenter.logout();
                // Login restarts only when the current page URL contains "change_pwd_h5", with the
                // login type reset to NORMAL first; on any other page the user is only logged out.
                if(LrWebViewFragment.this.getWebView().getUrl().contains("change_pwd_h5")) {
                    UserManager.getInstance().getLoginInfo().setLoginType(LoginType.NORMAL);
                    UserCenter.login(LrWebViewFragment.this.getActivity(), null);
                }
                // The activity is finished on both branches, which closes the web page whether or
                // not login was started.
                LrWebViewFragment.this.getActivity().finish();
            }

            // Unlike changePwd, this always starts login again, whatever page is loaded.
            public void jumpToLogin(JSONObject data, WebViewJavascriptBridge.WVJBResponseCallback responseCallback) {
                UserCenter.logout();
                UserCenter.login(LrWebViewFragment.this.getActivity(), null);
                LrWebViewFragment.this.getActivity().finish();
            }

            public void changeNum(JSONObject data, WebViewJavascriptBridge.WVJBResponseCallback responseCallback) {
                UserCenter.logout();
                data.optString("number");
                // Uses the three-argument login overload with false, where the other handlers pass
                // only two arguments.
                UserCenter.login(LrWebViewFragment.this.getActivity(), null, false);
                LrWebViewFragment.this.getActivity().finish();
            }
        };

    }
}
