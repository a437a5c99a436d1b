/*
 * Registers SettingSDKManager and SettingSDKLauncher by class name against one shared WaxInfo for
 * the setting module; the count passed to init matches these two registrations.
 */
package com.lanrovan.dijin.sdk.setting;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class ProvidentFundSetting_ComLanrovanDijinSdkSetting_GeneratedWaxDim extends WaxDim {
    public ProvidentFundSetting_ComLanrovanDijinSdkSetting_GeneratedWaxDim() {
        super.init(2);
        WaxInfo waxInfo = new WaxInfo("provident-fund-setting","1.0.14");
        registerWaxDim(SettingSDKManager.class.getName(), waxInfo);
        registerWaxDim(SettingSDKLauncher.class.getName(), waxInfo);
    }
}
