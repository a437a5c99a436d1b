/*
 * Exception for a route whose target has no implementation; buildError turns it into a
 * NeutronError carrying the TARGET_NOT_IMPLEMENT code 404 and its message.
 */
package com.lanrovan.android.neutron.exception;

import com.lanrovan.android.neutron.router.ErrorInfo;
import com.lanrovan.android.neutron.router.NeutronError;

public class TargetNotImplement extends NeutronException {
    @Override
    public NeutronError buildError() {
        return new NeutronError(ErrorInfo.TARGET_NOT_IMPLEMENT.getCode(), ErrorInfo.TARGET_NOT_IMPLEMENT.getMessage());
    }

    public TargetNotImplement(String detailMessage) {
        super(detailMessage);
    }
}
