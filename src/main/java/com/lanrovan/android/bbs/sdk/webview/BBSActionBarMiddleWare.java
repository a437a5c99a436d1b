package com.lanrovan.android.bbs.sdk.webview;

import android.text.TextUtils;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.exception.WebError;
import com.android.wacai.webview.middleware.IOnWebViewPageFinish;
import com.android.wacai.webview.middleware.Next;
import com.android.wacai.webview.middleware.Stop;
import com.lanrovan.android.bbs.sdk.utils.BBSUrlUtils;

/**
 * A community page's own title is shown in the action bar once the page has loaded.
 */
public class BBSActionBarMiddleWare implements IOnWebViewPageFinish {

    @Override
    public void onPageFinished(WacWebViewContext context, WebError error, Stop stop, Next next) {
        String title = context.getWebView().getTitle();
        if (error == null && BBSUrlUtils.isBbsUrl(context.getWebView().getCurrentUrl()) && !TextUtils.isEmpty(title)
                && context.getWebViewHost().getNavBar() != null) {
            context.getWebViewHost().getNavBar().setTitle(title);
        }
        next.next();
    }
}
