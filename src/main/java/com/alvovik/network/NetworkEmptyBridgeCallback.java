/*
 * Bridge callback that ignores both completion and error results.
 */
package com.alvovik.network;

import com.lanrovan.android.neutronbridge.IBridgeCallback;

class NetworkEmptyBridgeCallback implements IBridgeCallback {
    @Override
    public void onDone(Object result) {

    }

    @Override
    public void onError(Error e) {

    }

}
