/*
 * Wraps a server reply whose JSON carries a numeric code, an error message and a typed payload,
 * and classifies the reply by its code. A code of 0 counts as success, and 201 or 202 counts as an
 * authentication error.
 */
package com.lanrovan.sdk.bindcommon.protocol.result;

import com.google.gson.annotations.SerializedName;
import com.lanrovan.lib.extension.remote.protocol.result.StateResult;

public class BACBaseResult<T> implements StateResult {
    public static final int CODE_OK = 0;
    public static final int CODE_FAILED = 1;


    @SerializedName(value = "code")
    private int code;
    /**
     * Gson builds this class through its no-arg constructor, so the empty default stays when the
     * reply has no "error" key.
     */
    @SerializedName(value = "error")
    private String error = "";
    @SerializedName(value = "data")
    private T data;


    public int getCode() {
        return code;
    }


    public String getError() {
        return error;
    }


    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == CODE_OK;
    }

    public boolean isAuthError() {
        return code == 201 || code == 202;
    }

    @Override
    public String toString() {
        return "BACBaseResult{" +
                "code=" + code +
                ", error='" + error + '\'' +
                ", data=" + data +
                '}';
    }
}
