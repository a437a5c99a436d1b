package com.soltabex.share;

import com.lanrovan.android.SDKManager.compiler.annotation.Public;

/**
 * 微信打开本应用时 (例如从小程序或消息返回) 带来的消息
 */
@Public
public interface GetMsgFromWexinListener {

    void onGetMsg(String extInfo);
}
