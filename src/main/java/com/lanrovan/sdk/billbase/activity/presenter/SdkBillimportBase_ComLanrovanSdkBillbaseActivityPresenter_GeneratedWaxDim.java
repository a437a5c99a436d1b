/*
 * Registers BBBaseParsePresenter's class name with the WaxDim base under one WaxInfo naming the
 * sdk-billimport-base module; the count passed to init equals the single registration.
 */
package com.lanrovan.sdk.billbase.activity.presenter;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * 登记本包类的版本信息
 */
@Keep
public class SdkBillimportBase_ComLanrovanSdkBillbaseActivityPresenter_GeneratedWaxDim extends WaxDim{

    public SdkBillimportBase_ComLanrovanSdkBillbaseActivityPresenter_GeneratedWaxDim() {
        super.init(1);
        WaxInfo abs = new WaxInfo("sdk-billimport-base", "2.2.8");
        registerWaxDim(BBBaseParsePresenter.class.getName(), abs);
    }

}
