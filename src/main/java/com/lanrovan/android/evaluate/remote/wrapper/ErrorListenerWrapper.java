/*
 * Adapts a Volley error callback to a ResponseHandle, passing the error's code and message to
 * onFailure when a handle is set.
 */
package com.lanrovan.android.evaluate.remote.wrapper;

import com.lanrovan.android.evaluate.remote.handle.ResponseHandle;
import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

public class ErrorListenerWrapper extends WacErrorListener {
    private ResponseHandle handle;

    public ErrorListenerWrapper(ResponseHandle responseHandle) {
        this.handle = responseHandle;
    }

    @Override
    public void onErrorResponse(WacError wacError) {
        // Error code 5004 also opens a logout route through NeutronManage, before the handle hears
        // of the failure.
        if (wacError != null && wacError.getErrCode() == 5004) {
            NeutronManage.getInstance().openUrl("nt://sdk-user-social-security/logout");
        }
        if (this.handle != null) {
            this.handle.onFailure(wacError.getErrCode(), wacError.getErrMsg());
        }
    }
}
