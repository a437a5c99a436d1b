/*
 * Registers the module's utility classes with the WaxDim base under a single WaxInfo that names
 * the module. init receives 16, the same number as the registerWaxDim calls below, and runs before
 * any of them. @Keep stops code shrinking from removing or renaming the class.
 */
package com.lanrovan.android.sdkemaillogin.utils;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkEmailLogin_ComLanrovanAndroidSdkemailloginUtils_GeneratedWaxDim extends WaxDim {
    public SdkEmailLogin_ComLanrovanAndroidSdkemailloginUtils_GeneratedWaxDim() {
        super.init(16);
        // This one WaxInfo instance is passed to all sixteen registrations.
        WaxInfo info = new WaxInfo("sdk-email-login", "5.1.49");
        registerWaxDim(ERJumpData.class.getName(), info);
        registerWaxDim(ErKey.class.getName(), info);
        registerWaxDim(ErDialogUtils.class.getName(), info);
        registerWaxDim(ErMailTypeUtil.class.getName(), info);
        registerWaxDim(ErResDataUtil.class.getName(), info);
        registerWaxDim(ErDataSaveUtils.class.getName(), info);
        registerWaxDim(ErEmailRefreshUtils.class.getName(), info);
        registerWaxDim(ErTelUtils.class.getName(), info);
        registerWaxDim(ContentLengthInputStream.class.getName(), info);
        registerWaxDim(ErLoadingDialogUtils.class.getName(), info);
        registerWaxDim(ErRSA.class.getName(), info);
        registerWaxDim(ErRequestCode.class.getName(), info);
        registerWaxDim(ErFileDownloadUtil.class.getName(), info);
        registerWaxDim(ErJumpUtils.class.getName(), info);
        registerWaxDim(ErTimeUtil.class.getName(), info);
        registerWaxDim(ErBase64.class.getName(), info);
    }

}
