/*
 * Hosts a single ShelfFragment in the flContent container and passes the intent's "param1" string
 * extra on as the fragment's hide parameter.
 */
package com.finance.shelf.presentation;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.sdkfinanceshelf.R;

public class ShelfActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.sdk_finance_shelf_activity_shelf);

        getSupportFragmentManager().beginTransaction().replace(R.id.flContent, ShelfFragment
                        .newInstance(getIntent().getStringExtra("param1"))).commit();
    }
}
