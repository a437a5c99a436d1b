/*
 * Handles a status bar colour request: the colour string is parsed and applied on the main thread,
 * and the promise is resolved with true or rejected with the error message.
 */
package com.lanrovan.android.rn.bridge.ui.piegon;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.WindowManager;

import com.lanrovan.android.reduxpigeon.PigeonListening;
import com.lanrovan.android.reduxpigeon.PigeonPromise;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

public class StatusColorPigeonListening implements PigeonListening<String> {
    @Override
    public void run(final Activity activity, final String color, final PigeonPromise pigeonPromise) {
        // Observable.empty completes at once, so doOnCompleted serves only to run the block on the
        // main thread.
        Observable.empty().observeOn(AndroidSchedulers.mainThread()).doOnCompleted(new Action0() {
            @Override
            public void call() {
                try {
                    // parseColor throws for strings it cannot read, such as "ff0000" without its
                    // '#', and that ends in reject.
                    setStatusBarColor(activity, Color.parseColor(color));
                    pigeonPromise.resolve(true);
                } catch (Throwable e) {
                    pigeonPromise.reject(e.getMessage());
                }
            }
        }).subscribe();

    }

    private void setStatusBarColor(Activity activity, int color) {
        // Below API 21 nothing is changed, yet the promise still resolves true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(color);
        }
    }
}
