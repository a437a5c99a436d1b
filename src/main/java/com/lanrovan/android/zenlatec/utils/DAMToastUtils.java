package com.lanrovan.android.zenlatec.utils;

import android.content.Context;
import android.widget.Toast;

import com.lanrovan.lib.common.sdk.SDKManager;

/**
 * Short toasts; the calls without a context use the application context of SDKManager.
 */
public class DAMToastUtils {

    public static void show(Context context, String msg) {
        if (context == null || msg == null) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int resId) {
        if (context != null) {
            show(context, context.getString(resId));
        }
    }

    public static void show(String msg) {
        show(SDKManager.getInstance().getContext(), msg);
    }

    public static void showToast(Context context, String msg) {
        show(context, msg);
    }

    public static void showToast(String msg) {
        show(msg);
    }

    public static void showToast(int resId) {
        Context context = SDKManager.getInstance().getContext();
        show(context, context.getString(resId));
    }

    public static void showToastWithGravity(String msg, int gravity) {
        Context context = SDKManager.getInstance().getContext();
        if (context == null || msg == null) {
            return;
        }
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }
}
