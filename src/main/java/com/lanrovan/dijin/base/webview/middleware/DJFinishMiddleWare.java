/*
 * Whenever the web view is destroyed, this middleware sends a React Native event named
 * "refreshPage" with an empty argument map. The Stop argument is never called.
 */
package com.lanrovan.dijin.base.webview.middleware;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.middleware.IOnWebViewDestroy;
import com.android.wacai.webview.middleware.Stop;
import com.facebook.react.bridge.Arguments;
import com.lanrovan.dijin.base.rn.RNEvent;

public class DJFinishMiddleWare implements IOnWebViewDestroy{

    @Override
    public void onWebViewDestroy(WacWebViewContext wacWebViewContext, Stop stop) {
        RNEvent rnEvent = new RNEvent("refreshPage", Arguments.createMap());
        rnEvent.send();
    }
}
