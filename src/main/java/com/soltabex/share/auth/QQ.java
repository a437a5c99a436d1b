package com.soltabex.share.auth;

import android.app.Activity;

import com.soltabex.share.AuthResult;
import com.soltabex.share.IAuthInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

/**
 * QQ 登录认证
 */
public class QQ {

    private final Activity activity;

    private final IAuthInfo authInfo;

    public QQ(Activity activity, IAuthInfo authInfo) {
        this.activity = activity;
        this.authInfo = authInfo;
    }

    /**
     * 成功时给出 openid 和 token；取消时只结束不给结果
     */
    public Observable<AuthResult> doAuth() {
        return Observable.create(new Observable.OnSubscribe<AuthResult>() {
            @Override
            public void call(final Subscriber<? super AuthResult> subscriber) {
                Tencent tencent = Tencent.createInstance(authInfo.getAppKey(), activity.getApplicationContext());
                tencent.login(activity, "all", new IUiListener() {
                    @Override
                    public void onComplete(Object response) {
                        JSONObject json = (JSONObject) response;
                        AuthResult result = new AuthResult();
                        result.setAuthType(authInfo.getType());
                        result.setSourceAccount(json.optString("openid"));
                        result.setToken(json.optString("access_token"));
                        result.setExpiresTime(json.optLong("expires_in"));
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(UiError error) {
                        subscriber.onError(new Exception(error.errorMessage));
                    }

                    @Override
                    public void onCancel() {
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }
}
