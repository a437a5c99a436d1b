package com.lanrovan.android.sfpp.listener;

/**
 * Hears that the face SDK's licence check passed.
 */
public interface SFSafeCheckListener {
    void doSucDeal();
}
