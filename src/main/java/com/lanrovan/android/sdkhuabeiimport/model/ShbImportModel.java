/*
 * Passes image uploads and bill status queries on to the shared ShbRemoteClient. Results reach the
 * given Volley listener, and failures reach the WacErrorListener.
 */
package com.lanrovan.android.sdkhuabeiimport.model;

import com.android.volley.Response;
import com.lanrovan.android.sdkhuabeiimport.data.ShbBilltatus;
import com.lanrovan.android.sdkhuabeiimport.data.ShbJsonString;
import com.lanrovan.android.sdkhuabeiimport.remote.ShbRemoteClient;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

public class ShbImportModel {

    /**
     * Only stored here; queryBillStatus does not read it and takes its tid as a parameter.
     */
    private String tid;

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void uploadImage(String filepath, Response.Listener<ShbJsonString> listener, WacErrorListener wacErrorListener) {
        ShbRemoteClient.getInstance().uploadImage(filepath, listener, wacErrorListener);
    }

    public void queryBillStatus(String tid,Response.Listener<ShbBilltatus> listener, WacErrorListener wacErrorListener) {
        ShbRemoteClient.getInstance().queryBillStatus(tid, listener, wacErrorListener);
    }
}
