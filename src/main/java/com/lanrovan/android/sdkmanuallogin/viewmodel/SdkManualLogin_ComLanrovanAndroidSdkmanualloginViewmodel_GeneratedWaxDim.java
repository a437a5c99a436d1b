/*
 * Registers four viewmodel classes by their fully qualified names, each with the same WaxInfo
 * naming the sdk-manual-login module. The number passed to init equals the four registerWaxDim
 * calls, and @Keep keeps code shrinking from stripping or renaming the class.
 */
package com.lanrovan.android.sdkmanuallogin.viewmodel;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * 手动添加信用卡组件wax文件
 */
@Keep
public class SdkManualLogin_ComLanrovanAndroidSdkmanualloginViewmodel_GeneratedWaxDim extends WaxDim {
    public SdkManualLogin_ComLanrovanAndroidSdkmanualloginViewmodel_GeneratedWaxDim() {
        super.init(4);
        WaxInfo mWaxInfo = new WaxInfo("sdk-manual-login", "1.0.30");
        registerWaxDim(SmlChooseBankModel.class.getName(), mWaxInfo);
        registerWaxDim(SmlBankViewModel.class.getName(), mWaxInfo);
        registerWaxDim(SmlInitManualShowInfo.class.getName(), mWaxInfo);
        registerWaxDim(SmlManualCardUIModel.class.getName(), mWaxInfo);
    }

}
