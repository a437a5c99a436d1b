/*
 * Flag telling PointBiEvent whether recording is enabled, set only in the constructor.
 */
package com.jalvotra.point.model;

public class BiStatus {
    private boolean isRegister     = false;


    public BiStatus(boolean isRegister) {
        this.isRegister = isRegister;
    }

    public boolean isRegister() {
        return isRegister;
    }
}
