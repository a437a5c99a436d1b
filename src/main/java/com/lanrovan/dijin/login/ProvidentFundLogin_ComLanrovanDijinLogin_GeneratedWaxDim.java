/*
 * Registers the login launcher and manager class names under one shared WaxInfo entry. The 2
 * passed to init equals the number of registerWaxDim calls that follow.
 */
package com.lanrovan.dijin.login;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class ProvidentFundLogin_ComLanrovanDijinLogin_GeneratedWaxDim extends WaxDim {
    public ProvidentFundLogin_ComLanrovanDijinLogin_GeneratedWaxDim() {
        super.init(2);
        final WaxInfo waxInfo = new WaxInfo("provident-fund-login", "3.1.3");
        registerWaxDim(LoginSDKLauncher.class.getName(), waxInfo);
        registerWaxDim(LoginSDKManager.class.getName(), waxInfo);
    }
}
