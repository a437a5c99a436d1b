package com.lanrovan.dijin.login.action;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class ProvidentFundLogin_ComLanrovanDijinLoginAction_GeneratedWaxDim extends WaxDim {
    public ProvidentFundLogin_ComLanrovanDijinLoginAction_GeneratedWaxDim() {
        super.init(1);
        WaxInfo waxInfo = new WaxInfo("provident-fund-login", "3.1.3");
        this.registerWaxDim(LogOut.class.getName(), waxInfo);
    }
}
