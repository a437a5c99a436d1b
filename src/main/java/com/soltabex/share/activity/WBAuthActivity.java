package com.soltabex.share.activity;

import android.app.Activity;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.soltabex.share.AuthResult;
import com.soltabex.share.IAuthInfo;
import com.soltabex.share.SubscribesManager;

import rx.Subscriber;

/**
 * 微博登录认证；结果交给 ShareController 存下的订阅者，然后关闭
 */
public class WBAuthActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final IAuthInfo authInfo = (IAuthInfo) getIntent().getSerializableExtra("auth_data");
        final Subscriber<? super AuthResult> subscriber = SubscribesManager.getInstance().removeSubscribe();
        AuthInfo info = new AuthInfo(this, authInfo.getAppKey(), authInfo.getRedirectUrl(), "all");
        new SsoHandler(this, info).authorize(new WbAuthListener() {
            @Override
            public void onSuccess(Oauth2AccessToken token) {
                AuthResult result = new AuthResult();
                result.setAuthType(authInfo.getType());
                result.setSourceAccount(token.getUid());
                result.setToken(token.getToken());
                result.setRefreshToken(token.getRefreshToken());
                result.setExpiresTime(token.getExpiresTime());
                subscriber.onNext(result);
                subscriber.onCompleted();
                finish();
            }

            @Override
            public void cancel() {
                subscriber.onCompleted();
                finish();
            }

            @Override
            public void onFailure(WbConnectErrorMessage errorMessage) {
                subscriber.onError(new Exception(errorMessage.getErrorMessage()));
                finish();
            }
        });
    }
}
