/*
 * Stand-in for the Face++ SDK's ID-card-quality licence manager (a vendor's device SDK that no registry
 * serves). It never holds a licence: the stand-in licence service refuses every request.
 */
package com.megvii.idcardquality;

import android.content.Context;

import com.megvii.licensemanager.ILicenseManager;

public class IDCardQualityLicenseManager implements ILicenseManager {

    public IDCardQualityLicenseManager(Context context) {
    }

    @Override
    public long checkCachedLicense() {
        return 0;
    }
}
