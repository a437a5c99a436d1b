/*
 * Shows the assets fragment from JalvotraFundEnv in fin_sdk_activity_assets, committing with
 * commitAllowingStateLoss so the transaction does not throw if state was already saved.
 */
package com.jalvotra.financessdk.app.activity;

import android.os.Bundle;

import com.jalvotra.financessdk.JalvotraFundEnv;
import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.app.fragment.BaseActivity;

public class SdkAssetsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fin_sdk_activity_assets);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_layout, JalvotraFundEnv.newSdkAssetsFragment())
                .commitAllowingStateLoss();
    }

}
