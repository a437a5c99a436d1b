/*
 * Initialises the WaxDim base with dimension version 3, then registers this package's three view
 * classes under one shared WaxInfo built from a fixed key and value.
 */
package com.lanrovan.sdk.billbase.view;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkBillimportBase_ComLanrovanSdkBillbaseView_GeneratedWaxDim extends WaxDim {
    // 版本号
    private static final int WAX_DIM_VERSION = 3;
    // SDK 标志wax key
    private static final String WAX_REGISTER_KEY = "sdk-billimport-base";
    // SDK 标志wax value
    private static final String WAX_REGISTER_VALUE = "2.2.8";

    public SdkBillimportBase_ComLanrovanSdkBillbaseView_GeneratedWaxDim() {
        super.init(WAX_DIM_VERSION);
        WaxInfo info = new WaxInfo(WAX_REGISTER_KEY, WAX_REGISTER_VALUE);

        registerWaxDim(BBParseSuccView.class.getName(), info);
        registerWaxDim(BBParseFailedView.class.getName(), info);
        registerWaxDim(BBProgressListView.class.getName(), info);
    }
}
