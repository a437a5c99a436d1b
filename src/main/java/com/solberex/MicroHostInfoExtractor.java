/*
 * Supplies the common SDKManager with host details read on each call. User id and tokens come from
 * stored preferences, device and SD-card identifiers from DeviceUtil, and the debug flag from
 * EnvirmentManager. Every lookup goes through MainApplication.getInstance, so it relies on
 * onCreate having set the instance first. Login state is simply whether the stored token is
 * non-empty.
 */
package com.solberex;

import android.text.TextUtils;

import com.lanrovan.android.dijin.sdk.util.DeviceUtil;
import com.lanrovan.android.dijin.sdk.util.SPUtil;
import com.lanrovan.lib.common.sdk.HostInfoExtractor;

public class MicroHostInfoExtractor implements HostInfoExtractor {


    @Override
    public long getUserID() {
        // The cast succeeds only when the stored value is a Long; with nothing stored it returns
        // 0.
        return (Long) SPUtil.get(MainApplication.getInstance(), "wacUid", 0L);
    }

    @Override
    public String getUserUUID() {
        return DeviceUtil.getUuid(MainApplication.getInstance());
    }

    @Override
    public String getToken() {
        return (String) SPUtil.get(MainApplication.getInstance(), "wacToken", "");
    }

    @Override
    public String getReToken() {
        return (String) SPUtil.get(MainApplication.getInstance(), "Refresh_ACCESS_TOKEN", "");
    }

    @Override
    public boolean isDebugMode() {
        return EnvirmentManager.isDebugMode;
    }

    @Override
    public boolean isLogged() {
        return !TextUtils.isEmpty((CharSequence) SPUtil.get(MainApplication.getInstance(), "wacToken", ""));
    }

    @Override
    public String getPushID() {
        return null;
    }

    @Override
    public String getSDCardUUID() {
        return DeviceUtil.getSDcardUUID();
    }

    public String getAppEngNameWithVersion() {
        return DeviceUtil.getAppNameWhitVersion(MainApplication.getInstance());
    }
}
