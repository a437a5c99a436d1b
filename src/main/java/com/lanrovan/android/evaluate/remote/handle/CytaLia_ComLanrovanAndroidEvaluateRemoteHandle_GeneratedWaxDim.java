/*
 * On construction, calls init with 2 and registers the two callback interfaces of this package,
 * ResponseHandle and RequestHandler, against one shared WaxInfo instance.
 */
package com.lanrovan.android.evaluate.remote.handle;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class CytaLia_ComLanrovanAndroidEvaluateRemoteHandle_GeneratedWaxDim extends WaxDim {
    public CytaLia_ComLanrovanAndroidEvaluateRemoteHandle_GeneratedWaxDim(){
        super();
        super.init(2);
        WaxInfo waxInfo = new WaxInfo("ss-feedback-sdk", "1.1.28");
        registerWaxDim("com.lanrovan.android.evaluate.remote.handle.ResponseHandle",waxInfo);
        registerWaxDim("com.lanrovan.android.evaluate.remote.handle.RequestHandler",waxInfo);
    }
}
