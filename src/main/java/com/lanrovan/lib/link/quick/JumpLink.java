package com.lanrovan.lib.link.quick;

import android.content.Context;

import com.lanrovan.lib.link.UrlDistributorHelper;

/**
 * Opens the screen a link names.
 */
public class JumpLink {
    /** -1 when no processor takes the link, 0 when it opened no screen, 1 when it did. */
    public static int jump(Context context, String url, Object extra) {
        return UrlDistributorHelper.distributeAndStart(context, url, extra);
    }
}
