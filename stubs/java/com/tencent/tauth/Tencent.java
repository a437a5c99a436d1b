/*
 * Stand-in for the QQ open SDK's Tencent (com.tencent.tauth), a sign-in service that no registry
 * serves: there is no QQ sign-in here, so every login ends in onError.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;

public class Tencent {

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        listener.onError(new UiError(-1, "QQ sign-in is not available", appId));
        return -1;
    }
}
