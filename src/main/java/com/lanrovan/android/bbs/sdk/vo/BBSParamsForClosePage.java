package com.lanrovan.android.bbs.sdk.vo;

import proguard.annotation.Keep;

/**
 * The BBSClosePage message carries no fields.
 */
@Keep
public class BBSParamsForClosePage {
}
