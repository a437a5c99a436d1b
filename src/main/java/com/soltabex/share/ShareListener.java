package com.soltabex.share;

import com.lanrovan.android.SDKManager.compiler.annotation.Public;

/**
 * 分享或认证的结果；每次操作只回调其中一个方法
 */
@Public
public interface ShareListener {

    void onError(String errorMsg);

    void onSuccess(AuthResult result);

    void onCancel();
}
