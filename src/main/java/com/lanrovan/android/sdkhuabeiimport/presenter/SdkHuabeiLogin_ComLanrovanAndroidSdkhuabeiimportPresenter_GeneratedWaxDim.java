/*
 * Registers the three presenter classes of this package with the WaxDim base by fully qualified
 * class name. All three share one WaxInfo built from the same pair of strings.
 */
package com.lanrovan.android.sdkhuabeiimport.presenter;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * 该类由Wax生成,请勿修改
 * <p>
 * com.lanrovan.android.sdkhuabeiimport.presenter
 */
@Keep
public class SdkHuabeiLogin_ComLanrovanAndroidSdkhuabeiimportPresenter_GeneratedWaxDim extends WaxDim {
    public SdkHuabeiLogin_ComLanrovanAndroidSdkhuabeiimportPresenter_GeneratedWaxDim() {
        // init receives 3, the same as the number of registerWaxDim calls that follow.
        super.init(3);
        WaxInfo waxInfo = new WaxInfo("sdk-huabei-login", "1.0.25");
        registerWaxDim(com.lanrovan.android.sdkhuabeiimport.presenter.ShbMannualPopWinPresenter.class.getName(), waxInfo);
        registerWaxDim(com.lanrovan.android.sdkhuabeiimport.presenter.ShbImportPresenter.class.getName(), waxInfo);
        registerWaxDim(com.lanrovan.android.sdkhuabeiimport.presenter.ShbParseResultPresenter.class.getName(), waxInfo);
    }
}
