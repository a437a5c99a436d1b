/*
 * On construction, calls the base init with 1, then registers one WaxInfo, built from a fixed name
 * and version string, under this package's BuildConfig class name.
 */
package com.cytalia;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * @desc wax生成的注册类
 *
 */
@Keep
public class CytaLia_ComCytalia_GeneratedWaxDim extends WaxDim {

    public CytaLia_ComCytalia_GeneratedWaxDim() {
        super.init(1);
        WaxInfo waxInfo;
        waxInfo = new WaxInfo("ss-feedback-sdk","1.1.28");
        registerWaxDim(BuildConfig.class.getName(), waxInfo);
    }
}
