package com.lanrovan.android.socialsecurity.support;

import com.lanrovan.android.neutron.router.INeutronCallBack;

/**
 * A successful bundle triggers a fresh checkLogin whose answer is forwarded; a failed bundle
 * reports false without checking.
 */
final class LoginRegisterManager$2 implements INeutronCallBack {
    LoginRegisterManager.OnLoginListener listener;

    @Override
    public void onDone(Object o) {
        LoginRegisterManager.checkLogin(new LoginRegisterManager.OnLoginListener() {
            @Override
            public void onLoginResult(boolean islogin) {
                if (listener != null) {
                    listener.onLoginResult(islogin);
                }
            }
        });
    }

    @Override
    public void onError(Error error) {
        if (listener != null) {
            listener.onLoginResult(false);
        }
    }
}
