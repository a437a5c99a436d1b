package com.lanrovan.android.loginregistersdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.lanrovan.android.loginregistersdk.LrConfig;
import com.lanrovan.android.loginregistersdk.R;

/**
 * The login SDK's pages: the configured title-bar theme (0 white, else red), views found by id,
 * and the back button (flBack) closing the page.
 */
public class LrBaseActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(LrConfig.getInt("theme", 1) == 0 ? R.style.Lr_Theme_TitleBar_White : R.style.Lr_Theme_TitleBar_Red);
        super.onCreate(savedInstanceState);
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.flBack) {
            onBackPressed();
        }
    }
}
