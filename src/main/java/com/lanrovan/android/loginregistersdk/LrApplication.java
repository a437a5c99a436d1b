package com.lanrovan.android.loginregistersdk;

import android.content.Context;
import android.widget.Toast;

import com.lanrovan.lib.common.sdk.SDKManager;

/**
 * The host application's context as the login SDK uses it: strings and toasts.
 */
public class LrApplication {

    private static Context context() {
        return SDKManager.getInstance().getContext();
    }

    public static String getString(int resId) {
        return context().getString(resId);
    }

    public static void showToast(String text) {
        Toast.makeText(context(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showToastRes(int resId) {
        Toast.makeText(context(), resId, Toast.LENGTH_SHORT).show();
    }
}
