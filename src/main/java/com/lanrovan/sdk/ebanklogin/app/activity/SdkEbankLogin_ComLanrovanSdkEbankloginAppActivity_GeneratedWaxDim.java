/*
 * Registers the package's eight activity classes by class name, each with one shared WaxInfo for
 * the sdk-ebank-login module, all from the constructor.
 */
package com.lanrovan.sdk.ebanklogin.app.activity;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkEbankLogin_ComLanrovanSdkEbankloginAppActivity_GeneratedWaxDim extends WaxDim {
    public SdkEbankLogin_ComLanrovanSdkEbankloginAppActivity_GeneratedWaxDim() {
        // The 8 matches the count of registerWaxDim calls below.
        super.init(8);
        // A single WaxInfo instance is shared by every registration.
        WaxInfo waxInfo = new WaxInfo("sdk-ebank-login","3.1.73");
        registerWaxDim(SelectBindAccountActivity.class.getName(), waxInfo);
        registerWaxDim(NbkNameExplainActivity.class.getName(), waxInfo);
        registerWaxDim(BAAAccountsMgrActivity.class.getName(), waxInfo);
        registerWaxDim(SelectBindAccountActivityNew.class.getName(), waxInfo);
        registerWaxDim(NbkLoginTrackActivity.class.getName(), waxInfo);
        registerWaxDim(BankParseActivity.class.getName(), waxInfo);
        registerWaxDim(BBBaseImportActivity.class.getName(), waxInfo);
        registerWaxDim(NbkLoginActivity.class.getName(), waxInfo);

    }
}
