/*
 * Registers SmlManualCardBackWrap by its fully qualified name with a WaxInfo for sdk-manual-login,
 * and passes init the count of one registration.
 */
package com.lanrovan.android.sdkmanuallogin.wrap;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * 手动添加信用卡组件wax文件
 */
@Keep
public class SdkManualLogin_ComLanrovanAndroidSdkmanualloginWrap_GeneratedWaxDim extends WaxDim {
    public SdkManualLogin_ComLanrovanAndroidSdkmanualloginWrap_GeneratedWaxDim() {
        super.init(1);
        WaxInfo mWaxInfo = new WaxInfo("sdk-manual-login", "1.0.30");
        registerWaxDim(SmlManualCardBackWrap.class.getName(), mWaxInfo);
    }

}
