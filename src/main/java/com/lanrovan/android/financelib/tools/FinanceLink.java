package com.lanrovan.android.financelib.tools;

import android.app.Activity;
import android.text.TextUtils;

import com.lanrovan.lib.link.UrlDistributor;
import com.lanrovan.lib.link.quick.JumpLink;

/**
 * Opens the links of the finance pages through the app's link processors.
 */
public class FinanceLink {
    public static boolean canOpen(String url) {
        return !TextUtils.isEmpty(url) && UrlDistributor.canHandle(url);
    }

    public static boolean open(Activity activity, String url) {
        return canOpen(url) && JumpLink.jump(activity, url, null) >= 0;
    }
}
