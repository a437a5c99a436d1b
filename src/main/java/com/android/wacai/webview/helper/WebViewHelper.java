package com.android.wacai.webview.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.app.WacWebViewActivity;
import com.lanrovan.android.neutron.NeutronManage;

public class WebViewHelper {

    static final String LOGIN_URL = "nt://sdk-user/login";

    /**
     * WebView 能打开的 url：http、https 或本地 file
     */
    public static boolean isValidUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String scheme = Uri.parse(url.trim()).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme) || "file".equalsIgnoreCase(scheme);
    }

    public static boolean isSupported(String url) {
        return isValidUrl(url);
    }

    public static Intent buildIntent(Context context, String url) {
        Intent intent = new Intent(context, WacWebViewActivity.class);
        intent.putExtra(WacWebViewActivity.EXTRA_URL, url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static Intent createIntent(Context context, String url) {
        return buildIntent(context, url);
    }

    public static void startLogin(WacWebViewContext context) {
        NeutronManage.getInstance().openUrl(context.getHost().getActivity(), LOGIN_URL);
    }
}
