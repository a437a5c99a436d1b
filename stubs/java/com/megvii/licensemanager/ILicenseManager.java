/*
 * Stand-in for the Face++ SDK's licence manager interface (a vendor's device SDK that no registry
 * serves): the licence a manager holds.
 */
package com.megvii.licensemanager;

public interface ILicenseManager {
    /** The cached licence's value; 0 when there is no valid licence. */
    long checkCachedLicense();
}
