package com.lanrovan.android.sfpp.entity;

/**
 * The face SDK's cached licences as GetAuth read them: each the value the licence manager's
 * checkCachedLicense gave (0: no valid licence).
 */
public class AuthEntity {

    public long liveResult;

    public long idCardResult;

    /** Both the liveness and the ID-card licence are held. */
    public boolean isAuthorized() {
        return liveResult > 0 && idCardResult > 0;
    }
}
