package com.lanrovan.android.a_ccmrequestsdk.convertable;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class CcmRequestSdk_ComLanrovanAndroidA_ccmrequestsdkConvertable_GeneratedWaxDim extends WaxDim {
    public CcmRequestSdk_ComLanrovanAndroidA_ccmrequestsdkConvertable_GeneratedWaxDim() {
        super.init(1);
        WaxInfo waxInfo=new WaxInfo("ccm-request-sdk","1.0.3-SNAPSHOT");
        registerWaxDim(CCMObjectConvertable.class.getName(),waxInfo);
    }
}
