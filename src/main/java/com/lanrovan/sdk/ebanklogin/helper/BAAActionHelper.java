/*
 * Broadcasts a bare action string with no extras, data or target component attached.
 */
package com.lanrovan.sdk.ebanklogin.helper;

import android.content.Context;
import android.content.Intent;

public class BAAActionHelper {

    /**
     * 以广播形式发送 action
     */
    public static void sendAction(Context context, String action) {
        Intent intent = new Intent(action);
        context.sendBroadcast(intent);
    }
}
