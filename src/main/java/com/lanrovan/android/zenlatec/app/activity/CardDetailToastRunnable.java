/*
 * Shows the message field as a toast when run; set message before running.
 */
package com.lanrovan.android.zenlatec.app.activity;

import com.lanrovan.android.zenlatec.utils.DAMToastUtils;

class CardDetailToastRunnable implements Runnable {
    String message;

    @Override
    public void run() {
        DAMToastUtils.showToast( message);
    }
}
