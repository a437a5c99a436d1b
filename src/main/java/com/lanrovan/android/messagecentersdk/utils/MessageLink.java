package com.lanrovan.android.messagecentersdk.utils;

import android.app.Activity;

import com.lanrovan.lib.link.UrlDistributorHelper;

/**
 * Opens a message's link through the app's URL processors (routes, web pages, schemes).
 */
public final class MessageLink {

    private MessageLink() {
    }

    public static void open(Activity activity, String url) {
        UrlDistributorHelper.distributeAndStart(activity, url, null);
    }
}
