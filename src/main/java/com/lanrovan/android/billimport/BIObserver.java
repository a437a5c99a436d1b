/*
 * Observer whose onError only hands the error to DefaultObserver's own handling.
 */
package com.lanrovan.android.billimport;

public class BIObserver<T> extends DefaultObserver<T> {

    @Override
    public void onError(Throwable e) {
        super.onError(e);
    }

}
