/*
 * Pairs an app key with a registration flag. Both are set only in the constructor and exposed
 * read-only.
 */
package com.jalvotra.point.model;

public class FlurryStatus {
    private final String appKey;
    private boolean isRegister     = false;


    public FlurryStatus(String appKey, boolean isRegister) {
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
