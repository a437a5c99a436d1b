/*
 * Registers ShbRemoteClient with the WaxDim base by class name. It uses a WaxInfo built from the
 * same two strings as the other generated registrars, and init receives 1, one per registered
 * class.
 */
package com.lanrovan.android.sdkhuabeiimport.remote;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * 该类由Wax生成,请勿修改
 * <p>
 * com.lanrovan.android.sdkhuabeiimport.remote
 */
@Keep
public class SdkHuabeiLogin_ComLanrovanAndroidSdkhuabeiimportRemote_GeneratedWaxDim extends WaxDim {
    public SdkHuabeiLogin_ComLanrovanAndroidSdkhuabeiimportRemote_GeneratedWaxDim() {
        super.init(1);
        WaxInfo waxInfo = new WaxInfo("sdk-huabei-login", "1.0.25");
        registerWaxDim(com.lanrovan.android.sdkhuabeiimport.remote.ShbRemoteClient.class.getName(), waxInfo);
    }
}
