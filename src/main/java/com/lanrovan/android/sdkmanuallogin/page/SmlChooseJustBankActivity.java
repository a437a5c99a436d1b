/*
 * Hosts the bank picker screen: onCreate sets the layout, makes the back icon close the activity,
 * then places a new SmlChooseJustBankFragment in content_frame.
 */
package com.lanrovan.android.sdkmanuallogin.page;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.lanrovan.android.sdkmanuallogin.R;
import com.lanrovan.android.sdkmanuallogin.listener.SmlOnThrottleClickListener;

public class SmlChooseJustBankActivity extends FragmentActivity {

    private SmlChooseJustBankFragment fragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sml_lay_choose_home);
        setupBackButton();
        showFragment();

    }

    /**
     * The fragment gets no arguments here, so its isFromManualDetail falls back to true.
     * commitAllowingStateLoss lets the replace go through even if state was already saved.
     */
    private void showFragment() {
        fragment = new SmlChooseJustBankFragment();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.content_frame, fragment);
        ft.commitAllowingStateLoss();
    }

    private void setupBackButton() {
        findViewById(R.id.import_back_iv).setOnClickListener(new SmlOnThrottleClickListener() {
            @Override
            public void onThrottleClick(View v) {
                finish();
            }
        });
    }
}
