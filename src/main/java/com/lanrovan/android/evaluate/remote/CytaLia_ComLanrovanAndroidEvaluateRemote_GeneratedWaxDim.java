/*
 * On construction, calls init with 1 and registers RemoteClient, the one class named here, against
 * a WaxInfo instance built in the constructor.
 */
package com.lanrovan.android.evaluate.remote;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class CytaLia_ComLanrovanAndroidEvaluateRemote_GeneratedWaxDim extends WaxDim {
    public CytaLia_ComLanrovanAndroidEvaluateRemote_GeneratedWaxDim(){
        super();
        super.init(1);
        WaxInfo waxInfo = new WaxInfo("ss-feedback-sdk", "1.1.28");
        registerWaxDim("com.lanrovan.android.evaluate.remote.RemoteClient",waxInfo);
    }
}
