package com.lanrovan.android.a_ccmrequestsdk.listener;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class CcmRequestSdk_ComLanrovanAndroidA_ccmrequestsdkListener_GeneratedWaxDim extends WaxDim {
    public CcmRequestSdk_ComLanrovanAndroidA_ccmrequestsdkListener_GeneratedWaxDim() {
        super.init(2);
        WaxInfo waxInfo=new WaxInfo("ccm-request-sdk","1.0.3-SNAPSHOT");
        registerWaxDim(CCMErrorListener.class.getName(),waxInfo);
        registerWaxDim(CCMResponseListener.class.getName(),waxInfo);
    }
}
