/*
 * Shows the finance fragment from JalvotraFundEnv with a normal commit; the replace runs on every
 * onCreate, including recreation, so a restored fragment gives way to a fresh instance.
 */
package com.jalvotra.financessdk.app.activity;

import android.os.Bundle;

import com.jalvotra.financessdk.JalvotraFundEnv;
import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.app.fragment.BaseActivity;

public class FinanceActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fin_sdk_activity_finance);
        // Fills flContent with the fragment JalvotraFundEnv supplies. OtherFinanceActivity uses the
        // same layout.
        getSupportFragmentManager().beginTransaction().replace(R.id.flContent, JalvotraFundEnv.newFinanceFragment()).commit();
    }

}
