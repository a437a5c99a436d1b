/*
 * Writes json to the unprefixed file fileName through the SDK context; both fields must be set
 * before it runs.
 */
package com.lanrovan.android.zenlatec.utils.file;

import com.lanrovan.lib.common.sdk.SDKManager;

final class WriteJsonTask implements Runnable {

    String fileName;
    String json;

    @Override
    public void run() {
        DAMJsonSerializationUtils.writeJson(SDKManager.getInstance().getContext(), fileName, json);
    }
}
