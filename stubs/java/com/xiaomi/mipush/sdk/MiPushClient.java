package com.xiaomi.mipush.sdk;

import android.content.Context;

/**
 * Stand-in for the Xiaomi push SDK's client. Registration goes to the push server, which is not
 * here: no register command result comes back.
 */
public class MiPushClient {

    public static void registerPush(Context context, String appId, String appKey) {
    }
}
