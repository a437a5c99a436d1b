package com.lanrovan.android.zenlatec.utils;

import android.content.Context;
import android.text.TextUtils;

import com.lanrovan.lib.wacvolley.toolbox.WacError;

/**
 * Tells the user why a request failed.
 */
public class DAMNetErrorUtils {

    private static final String DEFAULT_MSG = "网络异常，请稍后再试";

    public static void showNetError(Context context, WacError error) {
        String msg = error == null ? null : error.getErrMsg();
        DAMToastUtils.show(context, TextUtils.isEmpty(msg) ? DEFAULT_MSG : msg);
    }

    public static void handleError(Context context, WacError error) {
        showNetError(context, error);
    }
}
