package com.lanrovan.android.bbs.sdk.webview;

import android.view.View;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.middleware.IOnWebViewCreate;
import com.android.wacai.webview.middleware.Next;
import com.android.wacai.webview.middleware.Stop;

/**
 * Community pages draw on the hardware layer.
 */
public class BBSOpenHardWareMiddleWare implements IOnWebViewCreate {

    @Override
    public void onWebViewCreate(WacWebViewContext context, Stop stop, Next next) {
        View view = context.getWebView().getView();
        if (view != null) {
            view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
        next.next();
    }
}
