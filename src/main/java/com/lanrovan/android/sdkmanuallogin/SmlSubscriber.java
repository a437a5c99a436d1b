/*
 * Its onError override only defers to SmlDefaultSubscriber's handling.
 */
package com.lanrovan.android.sdkmanuallogin;

public class SmlSubscriber<T> extends SmlDefaultSubscriber<T> {

    @Override
    public void onError(Throwable e) {
        super.onError(e);
    }
}
