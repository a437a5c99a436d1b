package com.lanrovan.android.bbs.sdk.vo;

import proguard.annotation.Keep;

/**
 * The empty result of a message that only succeeds.
 */
@Keep
public class BBSRNResultDefault {
}
