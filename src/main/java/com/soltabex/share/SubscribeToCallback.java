package com.soltabex.share;

import rx.Subscriber;

/**
 * 把结果流转给 ShareListener：onNext 为成功，onError 为失败，没有结果就结束为取消。
 */
public class SubscribeToCallback extends Subscriber<AuthResult> {

    private final ShareListener listener;

    private boolean delivered;

    public SubscribeToCallback(ShareListener listener) {
        this.listener = listener;
    }

    @Override
    public void onNext(AuthResult result) {
        delivered = true;
        if (listener != null) {
            listener.onSuccess(result);
        }
    }

    @Override
    public void onError(Throwable e) {
        delivered = true;
        if (listener != null) {
            listener.onError(e.getMessage());
        }
    }

    @Override
    public void onCompleted() {
        if (!delivered && listener != null) {
            listener.onCancel();
        }
    }
}
