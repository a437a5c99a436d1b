/*
 * Registers the six helper classes of the utils package with the WaxDim base. Each is registered
 * by its fully qualified class name, and all of them share a single WaxInfo built from the same
 * pair of strings used by the other generated registrars.
 */
package com.lanrovan.android.sdkhuabeiimport.utils;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * 该类由Wax生成,请勿修改
 * <p>
 * com.lanrovan.android.sdkhuabeiimport.utils
 */
@Keep
public class SdkHuabeiLogin_ComLanrovanAndroidSdkhuabeiimportUtils_GeneratedWaxDim extends WaxDim {
    public SdkHuabeiLogin_ComLanrovanAndroidSdkhuabeiimportUtils_GeneratedWaxDim() {
        // init receives 6, one for each registerWaxDim call below.
        super.init(6);
        WaxInfo waxInfo = new WaxInfo("sdk-huabei-login", "1.0.25");
        registerWaxDim(com.lanrovan.android.sdkhuabeiimport.utils.ShbSoftKeyBoardListener.class.getName(), waxInfo);
        registerWaxDim(com.lanrovan.android.sdkhuabeiimport.utils.ShbThirdPayUtil.class.getName(), waxInfo);
        registerWaxDim(com.lanrovan.android.sdkhuabeiimport.utils.ShbRequestAndResultCode.class.getName(), waxInfo);
        registerWaxDim(com.lanrovan.android.sdkhuabeiimport.utils.ShbFileHelper.class.getName(), waxInfo);
        registerWaxDim(com.lanrovan.android.sdkhuabeiimport.utils.ShbGotoGlleryPickPhotoHelper.class.getName(), waxInfo);
        registerWaxDim(com.lanrovan.android.sdkhuabeiimport.utils.ShbTwoTextWatcher.class.getName(), waxInfo);
    }
}
