package com.soltabex.share;

import com.lanrovan.android.SDKManager.compiler.annotation.Public;

import java.io.Serializable;

/**
 * 一个渠道的接入信息，由宿主提供；随 Intent 传给分享和认证页面，所以是 Serializable
 */
@Public
public interface IAuthInfo extends Serializable {

    AuthType getType();

    String getAppKey();

    String getAppSecret();

    String getRedirectUrl();
}
