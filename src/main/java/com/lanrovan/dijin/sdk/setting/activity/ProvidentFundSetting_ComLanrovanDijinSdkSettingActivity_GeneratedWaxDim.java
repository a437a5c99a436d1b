/*
 * Registers NotificationDialogActivity by class name against a WaxInfo with the setting module's
 * name and version; init receives one, matching the single registration.
 */
package com.lanrovan.dijin.sdk.setting.activity;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class ProvidentFundSetting_ComLanrovanDijinSdkSettingActivity_GeneratedWaxDim extends WaxDim {
    public ProvidentFundSetting_ComLanrovanDijinSdkSettingActivity_GeneratedWaxDim() {
        super.init(1);
        WaxInfo waxInfo = new WaxInfo("provident-fund-setting","1.0.14");
        registerWaxDim(NotificationDialogActivity.class.getName(), waxInfo);
    }
}
