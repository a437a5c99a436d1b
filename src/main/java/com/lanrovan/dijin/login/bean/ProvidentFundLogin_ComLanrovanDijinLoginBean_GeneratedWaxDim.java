package com.lanrovan.dijin.login.bean;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class ProvidentFundLogin_ComLanrovanDijinLoginBean_GeneratedWaxDim extends WaxDim {
    public ProvidentFundLogin_ComLanrovanDijinLoginBean_GeneratedWaxDim() {
        super.init(2);
        WaxInfo waxInfo = new WaxInfo("provident-fund-login", "3.1.3");
        this.registerWaxDim(LoginData.class.getName(), waxInfo);
        this.registerWaxDim(LogoutParam.class.getName(), waxInfo);
    }
}
