/*
 * Stand-in for the Face++ SDK's liveness-detection licence manager (a vendor's device SDK that no registry
 * serves). It never holds a licence: the stand-in licence service refuses every request.
 */
package com.megvii.livenessdetection;

import android.content.Context;

import com.megvii.licensemanager.ILicenseManager;

public class LivenessLicenseManager implements ILicenseManager {

    public LivenessLicenseManager(Context context) {
    }

    @Override
    public long checkCachedLicense() {
        return 0;
    }
}
