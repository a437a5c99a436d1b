package com.lanrovan.android.bbs.sdk.vo;

import proguard.annotation.Keep;

/**
 * The BBSUserData message carries no fields.
 */
@Keep
public class BBSRNParamsUserData {
}
