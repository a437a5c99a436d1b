/*
 * Registers OnItemSelectedListener and LoopViewGestureListener under one WaxInfo that names the
 * module and its version.
 */
package com.lanrovan.android.sdkloanlogin.contrarywind.listener;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

//wax dim源码类，工程编译时会自动生成
@Keep
public class SdkLoanLogin_ComLanrovanAndroidSdkloanloginContrarywindListener_GeneratedWaxDim extends WaxDim {

    public SdkLoanLogin_ComLanrovanAndroidSdkloanloginContrarywindListener_GeneratedWaxDim() {
        // The count 2 matches the two registerWaxDim calls below, so both change together when a
        // class is added.
        super.init(2);
        final WaxInfo info = new WaxInfo("sdk-loan-login", "1.0.17");
        registerWaxDim(com.lanrovan.android.sdkloanlogin.contrarywind.listener.OnItemSelectedListener.class.getName(), info);
        registerWaxDim(com.lanrovan.android.sdkloanlogin.contrarywind.listener.LoopViewGestureListener.class.getName(), info);
    }
}
