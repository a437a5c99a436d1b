/*
 * On construction, calls init with 3 and registers the three wrapper classes of this package, the
 * success listener, the request handler and the error listener, so all three share the one WaxInfo
 * instance built here.
 */
package com.lanrovan.android.evaluate.remote.wrapper;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class CytaLia_ComLanrovanAndroidEvaluateRemoteWrapper_GeneratedWaxDim extends WaxDim {
    public CytaLia_ComLanrovanAndroidEvaluateRemoteWrapper_GeneratedWaxDim(){
        super();
        super.init(3);
        WaxInfo waxInfo = new WaxInfo("ss-feedback-sdk", "1.1.28");
        registerWaxDim("com.lanrovan.android.evaluate.remote.wrapper.FetchTabConfigResponseListenerWrapper",waxInfo);
        registerWaxDim("com.lanrovan.android.evaluate.remote.wrapper.RequestHandlerWrapper",waxInfo);
        registerWaxDim("com.lanrovan.android.evaluate.remote.wrapper.ErrorListenerWrapper",waxInfo);
    }
}
