/*
 * Registers GlobalConfig's class name with the WaxDim base class when this class is constructed.
 * The constructor calls init first, then makes one registerWaxDim call that pairs the name with a
 * WaxInfo built from the module name and version.
 */
package com.lanrovan.android.billimport.config;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * 自动生成的类, 用于登记本包内的 wax 类
 */
@Keep
public class SdkBillimport_ComLanrovanAndroidBillimportConfig_GeneratedWaxDim extends WaxDim {

    public SdkBillimport_ComLanrovanAndroidBillimportConfig_GeneratedWaxDim() {
        // The count passed to init matches the number of registerWaxDim calls below, which is one
        // here.
        super.init(1);

        WaxInfo waxInfo = new WaxInfo("sdk-billimport", "5.1.12");
        registerWaxDim(GlobalConfig.class.getName(), waxInfo);

    }
}
