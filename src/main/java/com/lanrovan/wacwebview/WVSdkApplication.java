package com.lanrovan.wacwebview;

import android.app.Activity;
import android.net.Uri;
import android.widget.Toast;

import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.lib.common.sdk.SDKManager;

/**
 * 旧版 WebView 用到的宿主能力：提示、登录
 */
public class WVSdkApplication {

    static final String LOGIN_URL = "nt://sdk-user/login";

    public static void showToast(int resId) {
        Toast.makeText(SDKManager.getInstance().getContext(), resId, Toast.LENGTH_SHORT).show();
    }

    public static void showToastText(String text) {
        if (text != null && text.length() > 0) {
            Toast.makeText(SDKManager.getInstance().getContext(), text, Toast.LENGTH_SHORT).show();
        }
    }

    public static void startLogin(Activity activity) {
        NeutronManage.getInstance().openUrl(activity, LOGIN_URL);
    }

    /**
     * WebView 自己显示的页面（http、https、file），不交给外部
     */
    public static boolean opensSystemPage(Uri uri) {
        String scheme = uri.getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme) || "file".equalsIgnoreCase(scheme);
    }
}
