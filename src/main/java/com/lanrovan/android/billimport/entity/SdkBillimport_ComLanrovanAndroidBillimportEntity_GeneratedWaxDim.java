/*
 * Registers the class names of twelve classes in this entity package with the WaxDim base class
 * when constructed. The constructor calls init with the registration count and then makes one
 * registerWaxDim call per class, all sharing the same WaxInfo instance.
 */
package com.lanrovan.android.billimport.entity;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * 自动生成的类, 用于登记本包内的 wax 类
 */
@Keep
public class SdkBillimport_ComLanrovanAndroidBillimportEntity_GeneratedWaxDim extends WaxDim {

    public SdkBillimport_ComLanrovanAndroidBillimportEntity_GeneratedWaxDim() {
        // Twelve matches the twelve registerWaxDim calls below.
        super.init(12);

        WaxInfo waxInfo = new WaxInfo("sdk-billimport", "5.1.12");
        registerWaxDim(ModifyData.class.getName(), waxInfo);
        registerWaxDim(CardCountEntity.class.getName(), waxInfo);
        registerWaxDim(ChooseBankListEntity.class.getName(), waxInfo);
        registerWaxDim(TagStrEntity.class.getName(), waxInfo);
        registerWaxDim(BillDoneEntity.class.getName(), waxInfo);
        registerWaxDim(JsonString.class.getName(), waxInfo);
        registerWaxDim(CreditNetBank.class.getName(), waxInfo);
        registerWaxDim(TagStr.class.getName(), waxInfo);
        registerWaxDim(JsonBoolean.class.getName(), waxInfo);
        registerWaxDim(ListOtherBillBanner.class.getName(), waxInfo);
        registerWaxDim(ImportBankListEntity.class.getName(), waxInfo);
        registerWaxDim(ChooseBank.class.getName(), waxInfo);

    }
}
