/*
 * Shows short toasts from any thread by scheduling the work on the Android main thread through
 * RxAndroid. A single static toast is shared: each new one cancels the previous, so only the
 * latest message stays on screen.
 */
package com.lanrovan.android.bbs.sdk.utils;

import android.widget.Toast;

import com.lanrovan.lib.common.sdk.SDKManager;

import rx.android.schedulers.AndroidSchedulers;

public class BBSToastGenerator {

    private static Toast toast;

    public static void showToast(final String message){
        AndroidSchedulers.mainThread().createWorker().schedule(() -> showToastNow(message));
    }

    private static void showToastNow(final String message) {
        if ( toast != null ) {
            toast.cancel();
        }
        // The context comes from SDKManager, so callers need not pass one.
        toast = Toast.makeText(SDKManager.getInstance().getContext(), message, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showToastRes(final int id) {
        AndroidSchedulers.mainThread().createWorker().schedule(() -> showToastResNow(id));
    }

    private static void showToastResNow(final int id) {
        if ( toast != null ) {
            toast.cancel();
        }
        toast = Toast.makeText(SDKManager.getInstance().getContext(), id, Toast.LENGTH_SHORT);
        toast.show();
    }

}
