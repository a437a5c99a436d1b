/*
 * Registers six classes of this package with the WaxDim base under one WaxInfo naming the module
 * and its version, after calling init with 6; every registration shares that single WaxInfo
 * object.
 */
package com.lanrovan.android.config;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class ProvidentFundConfig_ComLanrovanAndroidConfig_GeneratedWaxDim extends WaxDim {
    public ProvidentFundConfig_ComLanrovanAndroidConfig_GeneratedWaxDim() {
        super.init(6);
        WaxInfo waxInfo = new WaxInfo("provident-fund-config", "1.0.16");
        this.registerWaxDim(SPUtil.class.getName(), waxInfo);
        this.registerWaxDim(ConfigSDK.class.getName(), waxInfo);
        this.registerWaxDim(DeBugSettingsActivity.class.getName(), waxInfo);
        this.registerWaxDim(FileCacheUtils.class.getName(), waxInfo);
        this.registerWaxDim(Config.class.getName(), waxInfo);
        this.registerWaxDim(BuildConfig.class.getName(), waxInfo);
    }
}
