package com.lanrovan.dijin.base.network.response;

/**
 * The envelope of every answer of the fund API: code 0 is success, error tells why not, data is
 * the payload.
 */
public class ApiResponse<T> {

    private int code;
    private String error;
    private T data;

    public boolean isSuccess() {
        return code == 0;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public T parser() {
        return data;
    }
}
