/*
 * Holds only a registration flag, fixed at construction, which PointUmengEvent checks before every
 * call.
 */
package com.jalvotra.point.model;

/**
 * 无需添加key的
 */
public class UmengStatus {

    public UmengStatus(boolean isRegister) {
        this.isRegister = isRegister;
    }

    private final boolean isRegister     ;

    public boolean isRegister() {
        return isRegister;
    }
}
