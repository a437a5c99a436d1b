/*
 * Shows the fragment from JalvotraFundEnv.newOtherFinanceFragment in the same layout and container
 * as FinanceActivity, replacing any fragment there on each onCreate with a normal commit.
 */
package com.jalvotra.financessdk.app.activity;

import android.os.Bundle;

import com.jalvotra.financessdk.JalvotraFundEnv;
import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.app.fragment.BaseActivity;

public class OtherFinanceActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fin_sdk_activity_finance);
        getSupportFragmentManager().beginTransaction().replace(R.id.flContent, JalvotraFundEnv.newOtherFinanceFragment()).commit();
    }

}
