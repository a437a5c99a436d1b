/*
 * Registers the SettingUtils class name with the WaxDim base under one WaxInfo holding a module
 * name and version; init receives 1, matching the single registration that follows.
 */
package com.lanrovan.dijin.sdk.setting.utils;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class ProvidentFundSetting_ComLanrovanDijinSdkSettingUtils_GeneratedWaxDim extends WaxDim {
    public ProvidentFundSetting_ComLanrovanDijinSdkSettingUtils_GeneratedWaxDim() {
        super.init(1);
        WaxInfo waxInfo = new WaxInfo("provident-fund-setting", "1.0.14");
        registerWaxDim(SettingUtils.class.getName(), waxInfo);
    }
}
