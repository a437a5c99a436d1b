/*
 * Hosts ChooseJustBankFragment in content_frame under a back button that just finishes. When a
 * bank is chosen, the fragment sets the result and closes this activity.
 */
package com.lanrovan.android.billimport.page;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.lanrovan.android.R;
import com.lanrovan.android.billimport.listener.OnThrottleClickListener;

public class ChooseJustBankActivity extends FragmentActivity {

    private ChooseJustBankFragment bankFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lay_choose_home);
        setupBackButton();

        addBankFragment();
    }


    private void addBankFragment() {
        bankFragment = new ChooseJustBankFragment();

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.content_frame, bankFragment);
        // commitAllowingStateLoss lets the commit go through even after state is saved, at the
        // cost of losing the transaction if that state is restored.
        ft.commitAllowingStateLoss();
    }


    private void setupBackButton() {
        findViewById(R.id.import_back_iv).setOnClickListener(new OnThrottleClickListener() {
            @Override
            public void onThrottledClick(View v) {
                finish();
            }
        });
    }
}
