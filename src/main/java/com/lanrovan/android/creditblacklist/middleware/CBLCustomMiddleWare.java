/*
 * Adjusts a web view as it is created, based on its original URL. The visibleAnim and needRefresh
 * query parameters set the nav bar animation option and the host's refresh flag. For
 * identity-verification pages matched by URL text, it turns off zoom and scroll bars, hides the
 * nav bar and sends the device model as an extra request header. It then passes control to the
 * next middleware.
 */
package com.lanrovan.android.creditblacklist.middleware;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.android.wacai.webview.IWacWebView;
import com.android.wacai.webview.NavBarOption;
import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.middleware.IOnWebViewCreate;
import com.android.wacai.webview.middleware.Next;
import com.android.wacai.webview.middleware.Stop;
import com.lanrovan.lib.common.utils.StrUtils;

import java.util.HashMap;
import java.util.Map;

public class CBLCustomMiddleWare implements IOnWebViewCreate {
    @Override public void onWebViewCreate(WacWebViewContext context, Stop stop, Next next) {
        //设置显示隐藏状态栏
        boolean isNavbarShow = false;
        NavBarOption option = context.getHost().getNavBar().getOption();
        // An exception anywhere in this block silently skips the steps after it. For example, a
        // failure while parsing the URL leaves both the nav bar option and the refresh flag
        // unchanged.
        try {
            String visibleAnim =
                Uri.parse(context.getWebView().getOriginalUrl()).getQueryParameter("visibleAnim");
            // A missing or empty visibleAnim counts as visible: "1" or an absent value gives true,
            // while "0" gives false.
            isNavbarShow = "1".equals(visibleAnim) || TextUtils.isEmpty(visibleAnim);
            option.visibleAnim = isNavbarShow;
            context.getHost().getNavBar().setOption(context, option);
            String needRefresh =
                Uri.parse(context.getWebView().getOriginalUrl()).getQueryParameter("needRefresh");
            boolean isRefresh = false;
            // Only the exact value "1" turns refresh on; an absent value or any other value gives
            // false.
            if (!TextUtils.isEmpty(needRefresh) && "1".equals(needRefresh)) {
                isRefresh = true;
            }
            context.getHost().setNeedRefresh(isRefresh);
        } catch (Exception ex) {

        }
        //设置wvt的参数
        String url = context.getWebView().getOriginalUrl();
        // This is a substring match, so a marker found anywhere in the URL, including its query,
        // triggers these settings.
        if (!StrUtils.isEmpty(url) && (url.contains("credit.finapp.example/bodyguardnode")
            || url.contains("fe.creditguard.test.finapp.example/bodyguardnode"))) { //身份验证
            IWacWebView.WacWebViewSetting wSetting = context.getWebView().getSetting();
            wSetting.setZoomEnabled(false);
            context.getWebView().getView().setVerticalScrollBarEnabled(false);
            context.getWebView().getView().setHorizontalScrollBarEnabled(false);
            context.getHost().getNavBar().hide();
            Map<String, String> wvtParams = new HashMap<>();
            // The header name is systemInfo and its value is Build.MODEL, for example the phone's
            // model string.
            wvtParams.put("systemInfo", Build.MODEL);
            context.getWebView().setExtraHeaders(wvtParams);
        }
        // Reached on every path, including after the catch above, so later middlewares always run.
        next.next();
    }
}
