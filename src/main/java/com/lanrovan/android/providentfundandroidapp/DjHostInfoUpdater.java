/*
 * Receives SDK error and result notifications and discards them, since both methods are empty.
 */
package com.lanrovan.android.providentfundandroidapp;

import com.lanrovan.lib.common.sdk.HostInfoUpdater;

public class DjHostInfoUpdater implements HostInfoUpdater {

    @Override
    public void onError(Throwable throwable) {

    }

    @Override
    public void onResult(int code, String toast) {

    }
}
