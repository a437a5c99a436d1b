package com.lanrovan.android.bbs.lib.profession.share;

/**
 * The channels the share panel offers; BBSShareJsonData maps them to and from the channel codes.
 */
public enum BBSAuthType {
    TYPE_WEIXIN,
    TYPE_WEIXIN_CIRCLE,
    TYPE_SINA_WEIBO,
    TYPE_QQ,
    TYPE_QQ_ZONE
}
