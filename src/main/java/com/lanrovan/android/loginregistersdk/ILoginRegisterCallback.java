package com.lanrovan.android.loginregistersdk;

import com.soltabex.share.IAuthInfo;

/**
 * Implemented by LrCallbackWrap, which forwards each call to a delegate.
 */
public interface ILoginRegisterCallback {

    /**
     * userId变更的时候回调
     *
     * @param previousUserId 之前的userId
     * @param newUserId      新的userId
     */
    void onIdChanged(String previousUserId, String newUserId);

    /**
     * 获取对应登录方式的AuthInfo
     */
    IAuthInfo getAuthInfo(LoginType loginType);

    /**
     * 登录注册流程完成
     */
    void onComplete();

}
