/*
 * Full-screen host that reads a tab index and a back-button flag from its intent and puts the
 * fragment built from a neutron URL into flContent.
 */
package com.teldatro.wax;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.sdkfundwax.R;
import com.lanrovan.android.neutronbridge.NeutronBridge;

public class FundWaxActivity extends FragmentActivity {
    int index = 0;
    boolean hideBack = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sdk_fund_wax_activity_fund_wax);

        if (getIntent() != null) {
            index = getIntent().getIntExtra("param1", 0);
            hideBack = getIntent().getBooleanExtra("param2", false);
        }

        // For index 1 and hideBack false, the URL ends in ?hideback=false&index=1.
        final Fragment fragment = NeutronBridge.createFragment("nt://sdk-fund-wax/get-fund?" +
                "hideback=" + hideBack + "&index=" + index, null, this, null);
        getSupportFragmentManager().beginTransaction().replace(R.id.flContent, fragment).commit();
    }
}
