/*
 * Registers the five classes of this package with one WaxInfo that names this library and its
 * version. @Keep stops code shrinking from removing the class.
 */
package com.lanrovan.sdk.billbase.remote;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkBillimportBase_ComLanrovanSdkBillbaseRemote_GeneratedWaxDim extends WaxDim {
    public SdkBillimportBase_ComLanrovanSdkBillbaseRemote_GeneratedWaxDim() {
        // The 5 equals the number of registerWaxDim calls below.
        super.init(5);

        final WaxInfo info = new WaxInfo("sdk-billimport-base", "2.2.8");

        registerWaxDim(BLRemoteClient.class.getName(), info);
        registerWaxDim(BLJsonConvertable.class.getName(), info);
        registerWaxDim(BLResponse.class.getName(), info);
        registerWaxDim(BLStringConvertable.class.getName(), info);
        registerWaxDim(BLResponseStatus.class.getName(), info);
    }
}
