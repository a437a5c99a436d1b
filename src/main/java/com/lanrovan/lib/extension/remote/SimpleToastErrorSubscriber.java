package com.lanrovan.lib.extension.remote;

import android.text.TextUtils;
import android.widget.Toast;

import com.lanrovan.lib.extension.app.AppContextStatic;

import rx.Subscriber;

/**
 * A subscriber that shows a failure as a toast: the error's own message, else the one given.
 */
public class SimpleToastErrorSubscriber<T> extends Subscriber<T> {
    private final String errorMessage;

    public SimpleToastErrorSubscriber(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        String message = e != null && !TextUtils.isEmpty(e.getMessage()) ? e.getMessage() : errorMessage;
        Toast.makeText(AppContextStatic.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNext(T t) {
    }
}
