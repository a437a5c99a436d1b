package com.lanrovan.android.a_ccmrequestsdk;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class CcmRequestSdk_ComLanrovanAndroidA_ccmrequestsdk_GeneratedWaxDim extends WaxDim {
    public CcmRequestSdk_ComLanrovanAndroidA_ccmrequestsdk_GeneratedWaxDim() {
        super.init(3);
        WaxInfo waxInfo=new WaxInfo("ccm-request-sdk","1.0.3-SNAPSHOT");
        registerWaxDim(CCMRequest.class.getName(),waxInfo);
        registerWaxDim(CCMObjectRequest.class.getName(),waxInfo);
        registerWaxDim(RxRemoteUtils.class.getName(),waxInfo);
    }
}
