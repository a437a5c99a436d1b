/*
 * Hosts a single FinanceWaxFragment in flContent, passing it the tab index from the "param1" extra
 * and the hide-back flag from the "param2" extra.
 */
package com.finance.wax;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.sdkfinancewax.R;

public class FinanceWaxActivity extends FragmentActivity {

    int tabIndex = 0;
    boolean hideBack = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sdk_finance_wax_activity);

        if(getIntent()!=null){
            tabIndex = getIntent().getIntExtra("param1",0);
            // These extra keys carry the opposite meanings of the fragment's argument keys, where
            // "param1" is the flag and "param2" the index.
            hideBack = getIntent().getBooleanExtra("param2",false);
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.flContent, FinanceWaxFragment.newInstance(hideBack,tabIndex)).commit();
    }
}
