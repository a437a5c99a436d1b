/*
 * Registers the three binding adapter classes by fully qualified name under one shared WaxInfo;
 * the count given to init equals the number of registrations, and @Keep protects the class from
 * shrinking.
 */
package com.lanrovan.android.billimport.binding;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkBillimport_ComLanrovanAndroidBillimportBinding_GeneratedWaxDim extends WaxDim {
    public SdkBillimport_ComLanrovanAndroidBillimportBinding_GeneratedWaxDim() {
        super.init(3);
        WaxInfo waxInfo = new WaxInfo("sdk-billimport", "5.1.12");

        registerWaxDim(ViewBindingAdapter.class.getName(), waxInfo);
        registerWaxDim(RecyclerViewBindingAdapter.class.getName(), waxInfo);
        registerWaxDim(TextViewBindingAdapter.class.getName(), waxInfo);
    }
}
