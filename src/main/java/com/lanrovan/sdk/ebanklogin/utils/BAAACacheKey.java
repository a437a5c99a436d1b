/*
 * Builds the key strings used with BAAACache: per-entry keys are the id followed by a fixed
 * suffix, so entry 12 gives "12Password", while refreshKey and verifiedKey also start with
 * BAASDK's key prefix.
 */
package com.lanrovan.sdk.ebanklogin.utils;

import com.lanrovan.sdk.ebanklogin.BAASDK;

public class BAAACacheKey {

    /** RefreshKey */
    public static final String refreshKey() {
        return BAASDK.getInstance().getKeyPrefix() + "Refresh";
    }

    /** 是否需要密码 */
    public static final String needPasswordKey(long entryID){
        return entryID + "needPassword";
    }
    /** 密码 */
    public static final String passwordKey(long entryID){
        return entryID + "Password";
    }
    /** 银行名 */
    public static final String entryNameKey(long entryID){
        return entryID + "entryName";
    }
    /** 登录方式 */
    public static final String accessTypeKey(long entryID){
        return entryID + "accesstype";
    }
    public static final String verifiedKey(String entryId){
        return BAASDK.getInstance().getKeyPrefix() + entryId + "verifi";
    }
}
