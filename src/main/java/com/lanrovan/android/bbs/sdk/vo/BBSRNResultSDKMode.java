/*
 * Exposes isApp, the negation of BBSConfig.isSDKMode(), read when each instance is created.
 */
package com.lanrovan.android.bbs.sdk.vo;

import android.support.annotation.Keep;

import com.lanrovan.android.bbs.sdk.config.BBSConfig;

@Keep
public class BBSRNResultSDKMode {

    public boolean isApp = !BBSConfig.isSDKMode();
}
