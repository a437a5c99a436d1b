/*
 * Registers each class of this gesture password module with the WaxDim base class, all under one
 * shared WaxInfo that names the module "social-security-gesture-password" at "2.0.5". The @Keep
 * annotation keeps code shrinkers from removing or renaming this class.
 */
package com.lanrovan.android.socialsecurity.gesturepassword;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SocialSecurityGesturePassword_ComLanrovanAndroidSocialsecurityGesturepassword_GeneratedWaxDim extends WaxDim {
    public SocialSecurityGesturePassword_ComLanrovanAndroidSocialsecurityGesturepassword_GeneratedWaxDim() {
        // The 13 passed to init equals the number of registerWaxDim calls that follow.
        super.init(13);
        WaxInfo info = new WaxInfo("social-security-gesture-password", "2.0.5");
        // Each class is registered by its fully qualified name, and every registration shares the
        // same info object.
        registerWaxDim(GesturePasswordNeutronWrapper.class.getName(), info);
        registerWaxDim(GesturePasswordSdkManager.class.getName(), info);
        registerWaxDim(DoneBuilder.class.getName(), info);
        registerWaxDim(GesturePasswordView.class.getName(), info);
        registerWaxDim(GesturePasswordDialog.class.getName(), info);
        registerWaxDim(GesturePasswordSdkNeutronService.class.getName(), info);
        registerWaxDim(GesturePasswordAction.class.getName(), info);
        registerWaxDim(GesturePasswordCallBack.class.getName(), info);
        registerWaxDim(GesturePasswordActivity.class.getName(), info);
        registerWaxDim(BuildConfig.class.getName(), info);
        registerWaxDim(GesturePasswordUtil.class.getName(), info);
        registerWaxDim(GesturePasswordState.class.getName(), info);
        registerWaxDim(GesturePasswordSdkLauncher.class.getName(), info);
    }
}
