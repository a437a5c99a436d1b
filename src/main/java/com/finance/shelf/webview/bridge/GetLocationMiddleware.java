/*
 * Registers GetLocationBridge under the JavaScript name "getLocation", returning a new handler on
 * each call and not preloading it.
 */
package com.finance.shelf.webview.bridge;

import com.android.wacai.webview.bridge.JsCallHandler;
import com.android.wacai.webview.middleware.BridgeMiddleWare;

public class GetLocationMiddleware extends BridgeMiddleWare {
    @Override
    public JsCallHandler getJsCallHandler() {
        return new GetLocationBridge();
    }

    @Override
    public String getBridgeName() {
        return "getLocation";
    }

    @Override
    public boolean isPreload() {
        return false;
    }
}
