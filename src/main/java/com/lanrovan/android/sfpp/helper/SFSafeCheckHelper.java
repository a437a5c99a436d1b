package com.lanrovan.android.sfpp.helper;

import android.widget.Toast;

import com.android.wacai.webview.WacWebViewContext;
import com.lanrovan.android.sfpp.entity.AuthEntity;
import com.lanrovan.android.sfpp.interactor.GetAuth;
import com.lanrovan.android.sfpp.listener.SFSafeCheckListener;

import rx.Subscriber;

/**
 * Checks the face SDK's licences (GetAuth) before a scan: the listener hears only of a pass; a
 * refusal is shown to the user and goes no further.
 */
public class SFSafeCheckHelper {

    private final WacWebViewContext ctx;
    private SFSafeCheckListener listener;

    public SFSafeCheckHelper(WacWebViewContext ctx) {
        this.ctx = ctx;
    }

    public void setListener(SFSafeCheckListener listener) {
        this.listener = listener;
    }

    public void networkAuthorization() {
        new GetAuth().execute(new Subscriber<AuthEntity>() {
            @Override
            public void onNext(AuthEntity authEntity) {
                if (authEntity.isAuthorized()) {
                    if (listener != null) {
                        listener.doSucDeal();
                    }
                } else {
                    refused();
                }
            }

            @Override
            public void onError(Throwable e) {
                refused();
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    private void refused() {
        Toast.makeText(ctx.getWebView().getContext(), "授权失败，暂时无法使用该功能", Toast.LENGTH_SHORT).show();
    }
}
