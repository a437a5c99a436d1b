package com.lanrovan.android.providentfundandroidapp.bean;

/**
 * The answer to the activation report; code 0 means the install was counted.
 */
public class AppActiveResponse {

    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
