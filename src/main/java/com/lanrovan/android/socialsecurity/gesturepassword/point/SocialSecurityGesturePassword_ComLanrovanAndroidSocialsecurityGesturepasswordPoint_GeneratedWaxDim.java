/*
 * Registers a WaxInfo entry with the WaxDim base class as soon as an instance is constructed,
 * keyed by the SkyLineConstant interface name.
 */
package com.lanrovan.android.socialsecurity.gesturepassword.point;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SocialSecurityGesturePassword_ComLanrovanAndroidSocialsecurityGesturepasswordPoint_GeneratedWaxDim extends WaxDim {

    public SocialSecurityGesturePassword_ComLanrovanAndroidSocialsecurityGesturepasswordPoint_GeneratedWaxDim() {
        // The base class is initialised here before registerWaxDim runs, so keep this order.
        super.init(1);
        WaxInfo info = new WaxInfo("social-security-gesture-password","2.0.5");
        registerWaxDim(SkyLineConstant.class.getName(),info);
    }

}
