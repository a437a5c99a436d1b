/*
 * Hosts a FinanceFragment in flContent, passing it isFromActivity as true and the Intent's "index"
 * extra, which defaults to 0.
 */
package com.lanrovan.android;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.providentfundfinancial.R;

public class FinanceActivity extends FragmentActivity {

    private int index;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ssk_finance_sdk_activity);

        index = getIntent().getIntExtra("index", 0);
        Fragment fragment = new FinanceFragment();

        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromActivity", true);
        // In the fragment, an index of 1 opens the right tab first and any other value opens the
        // left tab.
        bundle.putInt("index", index);
        fragment.setArguments(bundle);

        getSupportFragmentManager().beginTransaction().replace(R.id.flContent, fragment).commit();
    }
}
