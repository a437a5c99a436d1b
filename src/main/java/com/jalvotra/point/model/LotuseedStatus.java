/*
 * Pairs the app key that PointLotuseedEvent sends with remote logs with the flag that gates all
 * its recording. Both are fixed at construction.
 */
package com.jalvotra.point.model;

public class LotuseedStatus {
    private final String appKey;
    private boolean isRegister     = false;


    public LotuseedStatus(String appKey, boolean isRegister) {
        this.appKey = appKey;
        this.isRegister = isRegister;
    }

    public boolean isRegister() {
        return isRegister;
    }

    public String getAppKey() {
        return appKey;
    }
}
