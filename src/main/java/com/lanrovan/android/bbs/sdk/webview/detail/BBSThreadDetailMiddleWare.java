package com.lanrovan.android.bbs.sdk.webview.detail;

import android.net.Uri;
import android.text.TextUtils;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.exception.WebError;
import com.android.wacai.webview.middleware.IOnWebViewPageFinish;
import com.android.wacai.webview.middleware.Next;
import com.android.wacai.webview.middleware.Stop;
import com.jalvotra.point.PointSDK;
import com.lanrovan.android.bbs.sdk.utils.BBSUrlUtils;

/**
 * Reports each thread page of the community that was read (event bbs_thread_detail, with the
 * thread's tid).
 */
public class BBSThreadDetailMiddleWare implements IOnWebViewPageFinish {

    @Override
    public void onPageFinished(WacWebViewContext context, WebError error, Stop stop, Next next) {
        String url = context.getWebView().getCurrentUrl();
        if (error == null && BBSUrlUtils.isBbsUrl(url)) {
            String tid = Uri.parse(url).getQueryParameter("tid");
            if (!TextUtils.isEmpty(tid)) {
                PointSDK.trackEventWithParam("bbs_thread_detail", tid);
            }
        }
        next.next();
    }
}
