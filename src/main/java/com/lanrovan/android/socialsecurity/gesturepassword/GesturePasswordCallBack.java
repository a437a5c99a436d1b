/*
 * Result states sent back to the caller; each value becomes resultState in the JSON reply.
 */
package com.lanrovan.android.socialsecurity.gesturepassword;

public enum GesturePasswordCallBack {

    UserVerifyCancel(0)
    , UserVerifySuccess(1)
    , UserReLoginSuccess(2);


    GesturePasswordCallBack(int code) {
        this.value = code;
    }

    private int value;

    public int getValue() {
        return value;
    }
}
