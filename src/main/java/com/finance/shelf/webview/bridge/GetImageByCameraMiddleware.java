/*
 * Registers GetImageByCameraBridge under the JavaScript name "getImageByCamera" and marks it as
 * not preloaded.
 */
package com.finance.shelf.webview.bridge;

import com.android.wacai.webview.bridge.JsCallHandler;
import com.android.wacai.webview.middleware.BridgeMiddleWare;

public class GetImageByCameraMiddleware extends BridgeMiddleWare {
    @Override
    public JsCallHandler getJsCallHandler() {
        // Each call returns a fresh bridge, which keeps the per-request params and imageFile
        // fields apart.
        return new GetImageByCameraBridge();
    }

    @Override
    public String getBridgeName() {
        return "getImageByCamera";
    }

    @Override
    public boolean isPreload() {
        return false;
    }
}
