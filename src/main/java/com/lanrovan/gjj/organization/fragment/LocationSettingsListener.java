/*
 * Opens the system location settings from a dialog button and dismisses the dialog. It sets the
 * fragment's flag first so that onResume, on return without a city, requests location again.
 */
package com.lanrovan.gjj.organization.fragment;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.lanrovan.gjj.organization.view.DJCustomDialog;

class LocationSettingsListener implements View.OnClickListener {
    FundOrganizationListFragment fragment;
    DJCustomDialog dialog;

    @Override
    public void onClick(View v) {
        fragment.returnedFromLocationSettings = true;
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        fragment.getContext().startActivity(intent);
        dialog.dismiss();
    }
}
