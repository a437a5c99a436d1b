/*
 * Registers the four classes of this package under one WaxInfo for the "sdk-email-login" module,
 * so that WaxDim can map each class name to that module.
 */
package com.lanrovan.android.sdkemaillogin.warehouse;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkEmailLogin_ComLanrovanAndroidSdkemailloginWarehouse_GeneratedWaxDim extends WaxDim {

    public SdkEmailLogin_ComLanrovanAndroidSdkemailloginWarehouse_GeneratedWaxDim() {
        super.init(4);
        WaxInfo waxInfo = new WaxInfo("sdk-email-login", "5.1.49");
        registerWaxDim(ErEmailStatus.class.getName(), waxInfo);
        registerWaxDim(ErStatusWarehouse.class.getName(), waxInfo);
        registerWaxDim(ErStatusManager.class.getName(), waxInfo);
        registerWaxDim(ErCheckEmailUtil.class.getName(), waxInfo);
    }

}
