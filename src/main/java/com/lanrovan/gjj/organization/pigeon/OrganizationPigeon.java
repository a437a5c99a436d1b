/*
 * Registers three named handlers with the PigeonManager singleton, so callers can ask by name for
 * the saved organization id, open the organization list screen or start location updates. Each
 * handler does nothing when it is called without an activity. The id is read from preferences
 * under the selectedOrgId key, the same key FundOrganizationTransmit writes when an organization
 * is chosen, so the two share that stored value.
 */
package com.lanrovan.gjj.organization.pigeon;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.lanrovan.android.reduxpigeon.PigeonListening;
import com.lanrovan.android.reduxpigeon.PigeonManager;
import com.lanrovan.android.reduxpigeon.PigeonPromise;
import com.lanrovan.dijin.base.location.LocationManager;
import com.lanrovan.dijin.base.util.SPUtil;
import com.lanrovan.gjj.organization.OrganizationSDKManager;
import com.lanrovan.gjj.organization.activity.FundOrganizationActivity;
import com.lanrovan.lib.common.assist.Log;

public class OrganizationPigeon {

    public static void registerPigeons(){
        PigeonManager.getInstance().registerPigeon("ProvidentFundGetSelectOrgIdPigeon", null, new PigeonListening() {
            @Override
            public void run(Activity activity, Object o, PigeonPromise pigeonPromise) {
                // With a null activity the promise is neither resolved nor rejected.
                if (activity != null) {
                    JSONObject obj = new JSONObject();
                    // Falls back to an empty string when no organization has been saved yet, so
                    // the caller receives orgId as empty rather than missing.
                    obj.put("orgId", (String) SPUtil.get(OrganizationSDKManager.getInstance().getApplication(), "selectedOrgId", ""));
                    pigeonPromise.resolve(obj);
                    Log.d("####ProvidentFundGetSelectOrgIdPigeon", obj.toString());
                }
            }
        });

        PigeonManager.getInstance().registerPigeon("ProvidentFundShowOrgListPigeon", null, new PigeonListening() {
            @Override
            public void run(Activity activity, Object o, PigeonPromise pigeonPromise) {
                if (activity != null) {
                    Intent intent = new Intent(activity, FundOrganizationActivity.class);
                    activity.startActivity(intent);
                    // Resolves with null as soon as the screen is launched, not after the user
                    // picks an organization.
                    pigeonPromise.resolve(null);
                }
            }
        });

        PigeonManager.getInstance().registerPigeon("ProvidentFundStartLocationServicePigeon", null, new PigeonListening() {
            @Override
            public void run(Activity activity, Object o, PigeonPromise pigeonPromise) {
                if (activity != null) {
                    // Initialises the location client only on first use, then starts location on
                    // every call that has an activity.
                    if (LocationManager.getInstance().getLocationClient() == null) {
                        LocationManager.getInstance().init(activity);
                    }
                    LocationManager.getInstance().startLocation();
                }
            }
        });
    }

}
