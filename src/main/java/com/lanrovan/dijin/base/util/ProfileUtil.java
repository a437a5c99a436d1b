/*
 * Assembles a Profile from saved preference values plus device and SDK data, and serializes it to
 * JSON with fastjson for callers that need a string.
 */
package com.lanrovan.dijin.base.util;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.lanrovan.dijin.base.bean.Profile;
import com.lanrovan.lib.common.sdk.SDKManager;

public class ProfileUtil {

    public static String getProfileJson(Context context) {
        return JSON.toJSONString(buildProfile(context));
    }

    /**
     * Each preference read passes a default of the type its setter expects, because SPUtil.get
     * picks the getter from the default's type. An unset city id comes back as -1, and unset
     * strings come back empty.
     */
    public static Profile buildProfile(Context context) {
        Profile profile = new Profile();
        profile.setCityid((Integer) SPUtil.get(context, "cityid", -1));
        profile.setCityname((String) SPUtil.get(context, "cityname", ""));
        profile.setCitycode((String) SPUtil.get(context, "citycode", ""));
        profile.setOpenimid((String) SPUtil.get(context, "wjfUserId", ""));
        profile.setCityversion((Integer) SPUtil.get(context, "city_version", -1));
        profile.setVersion(SDKManager.getInstance().getAppVersion());
        profile.setAddress((String) SPUtil.get(context, "location", ""));
        profile.setUuid(DeviceUtil.getUuid(context));
        profile.setImei(com.lanrovan.lib.common.utils.AppUtil.getImei(context));
        profile.setDeviceid(SDKManager.getInstance().getDeviceId());
        profile.setMobile((String) SPUtil.get(context, "mobile", ""));
        // The token is set only when an extractor exists; otherwise the field keeps the Profile
        // default.
        if (SDKManager.getInstance().getExtractor() != null) {
            profile.setWacToken(SDKManager.getInstance().getExtractor().getToken());
        }
        profile.setChannel(SDKManager.getInstance().getMarketCode());
        profile.setPlatform(String.valueOf(SDKManager.getInstance().getPlatform()));
        profile.setSelectedOrgId((String) SPUtil.get(context, "orgId", ""));
        profile.setIp((String) SPUtil.get(context, "outer_ip", ""));
        return profile;
    }
}
