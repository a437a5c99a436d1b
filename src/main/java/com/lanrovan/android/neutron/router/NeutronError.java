package com.lanrovan.android.neutron.router;

/**
 * 统跳错误，内部错误码 1~1000，业务错误码大于 999
 */
public class NeutronError extends Error {
    private int mCode;

    public NeutronError(int code, String message) {
        super(message);
        mCode = code;
    }

    public int getCode() {
        return mCode;
    }

    @Override
    public String toString() {
        return "[code=" + mCode + ", message=" + getMessage() + "]";
    }
}
