package com.lanrovan.android.bbs.sdk.webview;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.exception.WebError;
import com.android.wacai.webview.middleware.IOnWebViewPageFinish;
import com.android.wacai.webview.middleware.Next;
import com.android.wacai.webview.middleware.Stop;
import com.jalvotra.point.PointSDK;
import com.lanrovan.android.bbs.sdk.utils.BBSUrlUtils;

/**
 * Reports each community page that finished loading (event bbs_page_active, with its url).
 */
public class BBSSurveyActive implements IOnWebViewPageFinish {

    @Override
    public void onPageFinished(WacWebViewContext context, WebError error, Stop stop, Next next) {
        String url = context.getWebView().getCurrentUrl();
        if (error == null && BBSUrlUtils.isBbsUrl(url)) {
            PointSDK.trackEventWithParam("bbs_page_active", url);
        }
        next.next();
    }
}
