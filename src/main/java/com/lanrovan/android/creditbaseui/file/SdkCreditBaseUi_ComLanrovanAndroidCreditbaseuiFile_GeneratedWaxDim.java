/*
 * Registers the class names of ThreadHelper, JsonSerializationUtils and ACache with the WaxDim
 * base, each paired with one shared WaxInfo. The count passed to init equals the three
 * registrations, so adding or removing a class means changing both.
 */
package com.lanrovan.android.creditbaseui.file;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkCreditBaseUi_ComLanrovanAndroidCreditbaseuiFile_GeneratedWaxDim extends WaxDim {

    public SdkCreditBaseUi_ComLanrovanAndroidCreditbaseuiFile_GeneratedWaxDim() {
            super.init(3);
            
        WaxInfo waxInfo = new WaxInfo("sdk-credit-base-ui","1.0.7");
        registerWaxDim(com.lanrovan.android.creditbaseui.file.ThreadHelper.class.getName(), waxInfo);
        registerWaxDim(com.lanrovan.android.creditbaseui.file.JsonSerializationUtils.class.getName(), waxInfo);
        registerWaxDim(com.lanrovan.android.creditbaseui.file.ACache.class.getName(), waxInfo);
    }
}
