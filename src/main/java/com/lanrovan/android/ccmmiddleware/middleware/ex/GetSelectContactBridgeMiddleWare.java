package com.lanrovan.android.ccmmiddleware.middleware.ex;

import com.android.wacai.webview.bridge.JsCallHandler;
import com.android.wacai.webview.middleware.BridgeMiddleWare;
import com.lanrovan.android.ccmmiddleware.jsbridge.GetSelectContactJsCallerHander;

/**
 * Lets a page pick one phone contact ("getSelectContact").
 */
public class GetSelectContactBridgeMiddleWare extends BridgeMiddleWare {
    @Override
    public JsCallHandler getJsCallHandler() {
        return new GetSelectContactJsCallerHander();
    }

    @Override
    public String getBridgeName() {
        return "getSelectContact";
    }
}
