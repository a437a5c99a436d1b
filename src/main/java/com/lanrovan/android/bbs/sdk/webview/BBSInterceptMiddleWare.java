package com.lanrovan.android.bbs.sdk.webview;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.middleware.IOnWebViewUrlLoad;
import com.android.wacai.webview.middleware.Stop;
import com.lanrovan.android.bbs.sdk.utils.BBSUrlUtils;
import com.lanrovan.lib.link.UrlDistributor;

/**
 * Community links that the app opens natively (those BBSLinkConfig registers, such as the reply
 * page) are taken out of the web view and handed to the link router.
 */
public class BBSInterceptMiddleWare implements IOnWebViewUrlLoad {

    @Override
    public boolean onUrlLoad(WacWebViewContext context, String url, Stop stop) {
        if (BBSUrlUtils.isBbsUrl(url) && UrlDistributor.canDistribute(url)) {
            return UrlDistributor.distribute(context.getWebViewHost().getActivity(), url, null).success;
        }
        return false;
    }
}
