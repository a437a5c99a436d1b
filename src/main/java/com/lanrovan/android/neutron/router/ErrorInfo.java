/*
 * Fixed error codes and messages used to build NeutronError values and error reports.
 */
package com.lanrovan.android.neutron.router;

public enum ErrorInfo {
    UNKNOW_ERROR(1, "未知错误"),
    /**
     * URL_ERROR and URL_PARAMETER_ERROR share code 400, so the code alone does not tell them
     * apart.
     */
    URL_ERROR(400, "传入非统跳URL"),
    URL_PARAMETER_ERROR(400, "调用URL参数错误"),
    CONFIG_NOT_CREATE(500, "统跳配置没有生成"),
    TARGET_NOT_IMPLEMENT(404, "未找到对应的target实现");
    private int mCode;
    private String mMessage;

    ErrorInfo(int code, String message) {
        mCode = code;
        mMessage = message;
    }

    public int getCode() {
        return mCode;
    }

    public String getMessage() {
        return mMessage;
    }

    @Override
    public String toString() {
        return "[code=" + mCode + ", message=" + mMessage + "]";
    }
}
