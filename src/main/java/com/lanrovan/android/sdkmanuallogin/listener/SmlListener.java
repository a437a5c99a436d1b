/*
 * Callback with two argument-free methods, one for success and one for cancellation.
 */
package com.lanrovan.android.sdkmanuallogin.listener;

import android.support.annotation.Keep;

@Keep
public interface SmlListener {
    void onSuccess();

    void onCancel();
}
