package com.lanrovan.sdk.ebanklogin.utils.load;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkEbankLogin_ComLanrovanSdkEbankloginUtilsLoad_GeneratedWaxDim extends WaxDim {
    public SdkEbankLogin_ComLanrovanSdkEbankloginUtilsLoad_GeneratedWaxDim() {
        super.init(6);
        WaxInfo waxInfo = new WaxInfo("sdk-ebank-login", "3.1.73");
        this.registerWaxDim(BAABrokerLoadUtils.class.getName(), waxInfo);
        this.registerWaxDim(BAALoadUtils.class.getName(), waxInfo);
        this.registerWaxDim(CacheEntryChecker.class.getName(), waxInfo);
        this.registerWaxDim(CachedEntryFinder.class.getName(), waxInfo);
        this.registerWaxDim(EntryByIdLoader.class.getName(), waxInfo);
        this.registerWaxDim(EntryListMapper.class.getName(), waxInfo);
    }
}
