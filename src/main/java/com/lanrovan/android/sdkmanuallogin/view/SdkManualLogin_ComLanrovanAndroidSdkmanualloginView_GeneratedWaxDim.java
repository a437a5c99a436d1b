/*
 * Registers three classes of the view package by their fully qualified names, all sharing one
 * WaxInfo for sdk-manual-login. The count given to init matches the three registerWaxDim calls,
 * and @Keep stops code shrinking from removing this class.
 */
package com.lanrovan.android.sdkmanuallogin.view;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * 手动添加信用卡组件wax文件
 */
@Keep
public class SdkManualLogin_ComLanrovanAndroidSdkmanualloginView_GeneratedWaxDim extends WaxDim {
    public SdkManualLogin_ComLanrovanAndroidSdkmanualloginView_GeneratedWaxDim() {
        super.init(3);
        WaxInfo mWaxInfo = new WaxInfo("sdk-manual-login", "1.0.30");
        registerWaxDim(SmlMvpView.class.getName(), mWaxInfo);
        registerWaxDim(SmlChooseJustBankView.class.getName(), mWaxInfo);
        registerWaxDim(SmlManualCardDetailModelImpl.class.getName(), mWaxInfo);
    }

}
