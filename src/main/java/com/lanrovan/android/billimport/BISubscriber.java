/*
 * Subscriber whose onError only hands the error to DefaultSubscriber's handling.
 */
package com.lanrovan.android.billimport;

public class BISubscriber<T> extends DefaultSubscriber<T> {

    @Override
    public void onError(Throwable e) {
        super.onError(e);
    }
}
