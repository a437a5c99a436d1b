/*
 * Stand-in for the Face++ SDK's licence fetcher (com.megvii.licensemanager.Manager; a vendor's
 * licence service that can't be had here). The stand-in licence service refuses every request:
 * takeLicenseFromNetwork leaves each registered manager without a licence, so every licence
 * check fails.
 */
package com.megvii.licensemanager;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Manager {

    private final List<ILicenseManager> managers = new ArrayList<>();

    public Manager(Context context) {
    }

    public void registerLicenseManager(ILicenseManager licenseManager) {
        managers.add(licenseManager);
    }

    /** Asks for the registered managers' licences; the stand-in service refuses them all. */
    public void takeLicenseFromNetwork(String uuid) {
        Log.w("Manager", "licence request refused for " + uuid + " (" + managers.size() + " managers)");
    }
}
