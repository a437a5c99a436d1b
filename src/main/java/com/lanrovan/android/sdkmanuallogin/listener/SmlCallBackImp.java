/*
 * Callback interface through which code is handed an Activity to act on.
 */
package com.lanrovan.android.sdkmanuallogin.listener;

import android.app.Activity;

public interface SmlCallBackImp {
    void handleActivity(Activity activity);
}
