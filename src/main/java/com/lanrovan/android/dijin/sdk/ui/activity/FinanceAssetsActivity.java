/*
 * Hosts JalvotraFundEnv's assets fragment in flContent and makes the rl_title bar visible.
 * commitAllowingStateLoss lets the fragment swap go through even after the activity's state has
 * been saved. onClick closes the activity for whichever view calls it.
 */
package com.lanrovan.android.dijin.sdk.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.jalvotra.financessdk.JalvotraFundEnv;
import com.jalvotra.financessdk.app.fragment.BaseActivity;
import com.lanrovan.android.dijin.sdk.R;

public class FinanceAssetsActivity extends BaseActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_finance);
        findViewById(R.id.rl_title).setVisibility(View.VISIBLE);
        getSupportFragmentManager().beginTransaction().replace(R.id.flContent, JalvotraFundEnv.newSdkAssetsFragment()).commitAllowingStateLoss();

    }

    public void onClick(View view) {
        finish();
    }
}
