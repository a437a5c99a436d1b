/*
 * Registers six view types of this module by class name, all under one shared WaxInfo built from a
 * module name and a version string. The argument to init equals the number of registrations that
 * follow. The Keep annotation stops code shrinking from removing or renaming the class.
 */
package com.lanrovan.android.sdkhuabeiimport.view;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkHuabeiLogin_ComLanrovanAndroidSdkhuabeiimportView_GeneratedWaxDim extends WaxDim {
    public SdkHuabeiLogin_ComLanrovanAndroidSdkhuabeiimportView_GeneratedWaxDim() {
        super.init(6);
        WaxInfo info = new WaxInfo("sdk-huabei-login", "1.0.25");
        registerWaxDim(com.lanrovan.android.sdkhuabeiimport.view.ShbParseSuccView.class.getName(), info);
        registerWaxDim(com.lanrovan.android.sdkhuabeiimport.view.ShbImportView.class.getName(), info);
        registerWaxDim(com.lanrovan.android.sdkhuabeiimport.view.ShbParseFailView.class.getName(), info);
        registerWaxDim(com.lanrovan.android.sdkhuabeiimport.view.ShbMannualPopWinView.class.getName(), info);
        registerWaxDim(com.lanrovan.android.sdkhuabeiimport.view.ShbMaunualPopupWindow.class.getName(), info);
        registerWaxDim(com.lanrovan.android.sdkhuabeiimport.view.ShbParseResultView.class.getName(), info);
    }
}
