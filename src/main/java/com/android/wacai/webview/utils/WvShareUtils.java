package com.android.wacai.webview.utils;

import android.text.TextUtils;

import com.android.wacai.webview.WacWebViewContext;
import com.soltabex.share.ShareData;

import org.json.JSONObject;

public class WvShareUtils {

    /**
     * 页面给的分享内容；没给标题或链接时用当前页面的
     */
    public static ShareData parseShareData(JSONObject actionData, WacWebViewContext context) {
        String title = actionData.optString("title");
        String url = actionData.optString("url");
        if (TextUtils.isEmpty(title)) {
            title = context.getWebView().getTitle();
        }
        if (TextUtils.isEmpty(url)) {
            url = context.getWebView().getCurrentUrl();
        }
        return new ShareData(actionData.optString("description"), title, url, actionData.optString("image"));
    }
}
