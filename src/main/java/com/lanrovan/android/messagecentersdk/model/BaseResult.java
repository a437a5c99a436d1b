package com.lanrovan.android.messagecentersdk.model;

/**
 * The JSON envelope of the message server's answers: status 0 is success, msg tells why not.
 */
public class BaseResult<T> {

    private int status;
    private String msg;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return status == 0;
    }
}
