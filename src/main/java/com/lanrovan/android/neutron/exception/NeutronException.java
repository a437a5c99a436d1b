package com.lanrovan.android.neutron.exception;

import com.lanrovan.android.neutron.router.NeutronError;

/**
 * 统跳异常，getError 给出回调给调用方的错误
 */
public abstract class NeutronException extends Exception {

    public NeutronException(String detailMessage) {
        super(detailMessage);
    }

    public abstract NeutronError buildError();

    public NeutronError getError() {
        return buildError();
    }
}
