/*
 * Registers four classes of the remote package with the WaxDim base by their fully qualified
 * names. All four share one WaxInfo that holds a module name and a version string. init is called
 * with 4 before the four registerWaxDim calls, and @Keep keeps the class through code shrinking.
 */
package com.lanrovan.android.sdkmanuallogin.remote;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkManualLogin_ComLanrovanAndroidSdkmanualloginRemote_GeneratedWaxDim extends WaxDim {public SdkManualLogin_ComLanrovanAndroidSdkmanualloginRemote_GeneratedWaxDim() {

    super.init(4);
        WaxInfo info = new WaxInfo("sdk-manual-login", "1.0.30");
        
        this.registerWaxDim("com.lanrovan.android.sdkmanuallogin.remote.SmlRemoteClient", info);
        this.registerWaxDim("com.lanrovan.android.sdkmanuallogin.remote.SmlRemoteConfig", info);
        this.registerWaxDim("com.lanrovan.android.sdkmanuallogin.remote.SmlRepositoryUtils", info);
        this.registerWaxDim("com.lanrovan.android.sdkmanuallogin.remote.SmlRxRemoteUtils", info);
    }

}
