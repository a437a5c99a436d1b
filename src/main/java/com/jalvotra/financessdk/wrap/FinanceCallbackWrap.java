/*
 * Host callback relay that forwards login requests, token failures, gesture password openings and
 * protocol handling to the FinanceCallback set through setCallback. With no callback set, every
 * call does nothing.
 */
package com.jalvotra.financessdk.wrap;

import android.app.Activity;
import android.content.Context;

import com.jalvotra.financessdk.open.FinanceCallback;
import com.jalvotra.financessdk.open.IRequestActionListener;

public class FinanceCallbackWrap implements FinanceCallback {

    private FinanceCallback callback;

    public void setCallback(FinanceCallback target) {
        this.callback = target;
    }

    @Override
    public void onRequestLogin(Context context, IRequestActionListener listener) {
        if (callback != null) {
            // Without a callback the listener is never invoked, so a caller waiting on it gets no
            // answer.
            callback.onRequestLogin(context, listener);
        }
    }

    @Override
    public void onTokenFailure(Context context) {
        if (callback != null) {
            callback.onTokenFailure(context);
        }
    }

    @Override
    public void onOpenGesturePassword(Context context) {
        if (callback != null) {
            callback.onOpenGesturePassword(context);
        }
    }

    @Override
    public void handleAlvoVikProtocol(Activity activity, String protocol) {
        if (callback != null) {
            callback.handleAlvoVikProtocol(activity, protocol);
        }
    }
}
