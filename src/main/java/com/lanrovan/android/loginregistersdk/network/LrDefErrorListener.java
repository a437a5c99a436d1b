package com.lanrovan.android.loginregistersdk.network;

import com.lanrovan.android.loginregistersdk.LrApplication;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

/**
 * Shows the error's message as a toast; a subclass adds its own handling after super's.
 */
public class LrDefErrorListener extends WacErrorListener {

    @Override
    public void onErrorResponse(WacError error) {
        LrApplication.showToast(error.getMessage());
    }
}
