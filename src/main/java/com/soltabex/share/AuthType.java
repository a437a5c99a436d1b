package com.soltabex.share;

import com.lanrovan.android.SDKManager.compiler.annotation.Public;

/**
 * 分享和认证的渠道；ShareJsonData.type2Int 给出各渠道的编号 (1 到 5)
 */
@Public
public enum AuthType {
    TYPE_WEIXIN,
    TYPE_WEIXIN_CIRCLE,
    TYPE_SINA_WEIBO,
    TYPE_QQ,
    TYPE_QQ_ZONE
}
