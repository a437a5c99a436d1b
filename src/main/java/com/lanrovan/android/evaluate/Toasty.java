/*
 * Keeps a static queue of toasts. The toast at the head stays there while visible and is polled
 * off by cancel, after which showNextToast posts the new head's showRunnable on the static
 * handler, or decrements pendingCount when the queue is empty. show and cancel attach and remove
 * the view through WindowManager.
 */
package com.lanrovan.android.evaluate;

import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 弹出提示信息，可排隊
 */

public class Toasty {

    int duration;
    private WindowManager windowManager;
    private WindowManager.LayoutParams params;
    private View view;
    private Runnable showRunnable;

    private static BlockingQueue<Toasty> toastQueue = new LinkedBlockingQueue<>();
    protected static AtomicInteger pendingCount = new AtomicInteger(0);

    /**
     * Created when the class is loaded, so it is bound to the Looper of the loading thread; that
     * thread needs a Looper.
     */
    private static Handler handler = new Handler();

    static final Runnable showNextRunnable = new Runnable() {
        @Override
        public void run() {
            showNextToast();
        }
    };

    private static void showNextToast() {
        final Toasty t = toastQueue.peek();
        if (t == null) {
            pendingCount.decrementAndGet();
        }
        else {
            handler.post(t.showRunnable);
        }
    }

    final void show() {

        if (view != null) {
            // if the view is already showing make sure it's removed
            if (view.getParent() != null)
                windowManager.removeView(view);
            windowManager.addView(view, params);
        }
    }

    final void cancel() {
        if (view != null) {
            if (view.getParent() != null) {
                windowManager.removeView(view);
                // Only a toast whose view was attached is polled; poll removes whatever is at the
                // head.
                toastQueue.poll();
            }
            view = null;
        }
    }
}
