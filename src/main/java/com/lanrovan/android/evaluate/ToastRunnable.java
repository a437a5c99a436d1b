/*
 * Shows its Toasty, then after toast.duration milliseconds cancels it and posts
 * Toasty.showNextRunnable, so the next queued toast is shown.
 */
package com.lanrovan.android.evaluate;

import android.os.Handler;

class ToastRunnable implements Runnable {

    Toasty toast;

    @Override
    public void run() {
        toast.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                toast.cancel();
            }
        }, toast.duration);

        new Handler().postDelayed(Toasty.showNextRunnable, toast.duration);

    }
}
