/*
 * Registers seven widget classes of this package with the WaxDim base, each by its fully qualified
 * class name and all sharing one WaxInfo built from a module label and version string; @Keep stops
 * code shrinking from removing or renaming the class.
 */
package com.lanrovan.android.bbs.sdk.widget;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkBbs2_ComLanrovanAndroidBbsSdkWidget_GeneratedWaxDim extends WaxDim {
    public SdkBbs2_ComLanrovanAndroidBbsSdkWidget_GeneratedWaxDim() {
        // The count passed to init is 7, equal to the number of registerWaxDim calls below, so
        // adding or removing a registration should change it too.
        super.init(7);
        WaxInfo waxInfo = new WaxInfo("sdk-bbs2", "8.0.19");

        registerWaxDim(SingleButtonView.class.getName(), waxInfo);
        registerWaxDim(SignAndSearchView.class.getName(), waxInfo);
        registerWaxDim(CenterImageSpan.class.getName(), waxInfo);
        registerWaxDim(RecyclerButtonView.class.getName(), waxInfo);
        registerWaxDim(PostAnimationView.class.getName(), waxInfo);
        registerWaxDim(BBSBindingAdapters.class.getName(), waxInfo);
        registerWaxDim(BBSProtocol.class.getName(), waxInfo);
    }
}
