/*
 * Registers the four utility classes of this module with the WaxDim base class, all under one
 * shared WaxInfo that holds the module name and version string.
 */
package com.lanrovan.android.creditbaseui.utils;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkCreditBaseUi_ComLanrovanAndroidCreditbaseuiUtils_GeneratedWaxDim extends WaxDim {

    public SdkCreditBaseUi_ComLanrovanAndroidCreditbaseuiUtils_GeneratedWaxDim() {
        super.init(4);
        WaxInfo waxInfo = new WaxInfo("sdk-credit-base-ui", "1.0.7");
        registerWaxDim(CbDialogUtils.class.getName(), waxInfo);
        registerWaxDim(CbPointUtil.class.getName(), waxInfo);
        registerWaxDim(CbBase64.class.getName(), waxInfo);
        registerWaxDim(CbDimenUtils.class.getName(), waxInfo);
    }
}
