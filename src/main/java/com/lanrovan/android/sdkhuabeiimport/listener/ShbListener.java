/*
 * A single completion callback with no arguments, held by ShbObserver.
 */
package com.lanrovan.android.sdkhuabeiimport.listener;

public interface ShbListener {
    void onCompleted();
}
