package com.lanrovan.android.loginregistersdk.network;

import com.lanrovan.android.loginregistersdk.UserManager;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

/**
 * For calls made with the user's token: an expired login (5004) signs the user out before
 * onError hears of it.
 */
public abstract class LrTokenErrorListener extends WacErrorListener {

    public static final int LOGIN_EXPIRED = 5004;

    @Override
    public void onErrorResponse(WacError error) {
        if (error.getErrCode() == LOGIN_EXPIRED) {
            UserManager.getInstance().logout();
        }
        onError(error);
    }

    public abstract void onError(WacError error);
}
