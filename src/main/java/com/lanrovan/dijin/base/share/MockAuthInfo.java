/*
 * Supplies sharing credentials for each AuthType by reading the app key and secret from the
 * manifest meta-data through DeviceUtil.getMetaData, with one fixed redirect address for every
 * type.
 */
package com.lanrovan.dijin.base.share;

import com.lanrovan.dijin.base.util.DeviceUtil;
import com.soltabex.share.AuthType;
import com.soltabex.share.IAuthInfo;

public class MockAuthInfo implements IAuthInfo {

    private AuthType authType;

    public MockAuthInfo(AuthType authType) {
        this.authType = authType;
    }

    @Override
    public AuthType getType() {
        return authType;
    }

    @Override
    public String getAppKey() {
        String apiKey = null;
        // The five handled types fall into three groups that share one meta-data key each. Any
        // other type matches no case and leaves the result null, and a null authType makes the
        // switch throw NullPointerException.
        switch (getType()) {
            case TYPE_SINA_WEIBO:
                apiKey = DeviceUtil.getMetaData("sinaKey");
                break;
            case TYPE_QQ:
            case TYPE_QQ_ZONE:
                apiKey = DeviceUtil.getMetaData("qqKey");
                break;
            case TYPE_WEIXIN:
            case TYPE_WEIXIN_CIRCLE:
                apiKey = DeviceUtil.getMetaData("wxKey");
                break;

        }

        return apiKey;
    }

    @Override
    public String getAppSecret() {
        String appSecret = null;
        // This uses the same grouping as getAppKey and reads the matching secret entry.
        switch (getType()) {
            case TYPE_SINA_WEIBO:
                appSecret = DeviceUtil.getMetaData("sinaSecret");
                break;
            case TYPE_QQ:
            case TYPE_QQ_ZONE:
                appSecret = DeviceUtil.getMetaData("qqSecret");
                break;
            case TYPE_WEIXIN:
            case TYPE_WEIXIN_CIRCLE:
                appSecret = DeviceUtil.getMetaData("wxSecret");
                break;

        }

        return appSecret;
    }

    /**
     * Returned unchanged whatever the type.
     */
    @Override
    public String getRedirectUrl() {
        return "http://www.app-host.example/thirdpart/callback.action?source=sina&phone=1&ignore=1";
    }
}
