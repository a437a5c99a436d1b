package com.lanrovan.dijin.login.constants;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class ProvidentFundLogin_ComLanrovanDijinLoginConstants_GeneratedWaxDim extends WaxDim {
    public ProvidentFundLogin_ComLanrovanDijinLoginConstants_GeneratedWaxDim() {
        super.init(1);
        WaxInfo waxInfo = new WaxInfo("provident-fund-login", "3.1.3");
        this.registerWaxDim(Constants.class.getName(), waxInfo);
    }
}
