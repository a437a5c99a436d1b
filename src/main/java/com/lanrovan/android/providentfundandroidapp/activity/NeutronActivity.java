/*
 * Shows a test screen whose three buttons each open a route through NeutronBridge. Each call
 * passes a route string, a parameter string, this activity and a callback. Both callback methods
 * are empty, so results and errors from the bridge are dropped without notice.
 */
package com.lanrovan.android.providentfundandroidapp.activity;

import android.os.Bundle;
import android.view.View;

import com.lanrovan.android.neutronbridge.IBridgeCallback;
import com.lanrovan.android.neutronbridge.NeutronBridge;
import com.lanrovan.android.providentfundandroidapp.R;
import com.lanrovan.dijin.base.activity.BaseActivity;

public class NeutronActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must provide mybtn1, mybtn2 and mybtn3; if one is missing, findViewById
        // returns null and setting its listener throws.
        setContentView(R.layout.activity_neutron);
        findViewById(R.id.mybtn1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty JSON object sends the search page no parameters.
                NeutronBridge.open("nt://provident-fund-query/FundSearchPage", "{}", NeutronActivity.this,new IBridgeCallback() {
                    @Override
                    public void onDone(Object o) {
                    }

                    @Override
                    public void onError(Error error) {
                    }
                });
            }
        });
        findViewById(R.id.mybtn2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The accountId is a fixed literal, so this button opens the detail page for the
                // same account every time.
                NeutronBridge.open("nt://provident-fund-query/FundDetailPage", "{\"accountId\":\"1167688\"}", NeutronActivity.this, new IBridgeCallback() {
                    @Override
                    public void onDone(Object o) {
                    }

                    @Override
                    public void onError(Error error) {
                    }
                });
            }
        });
        findViewById(R.id.mybtn3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other two buttons, this passes an empty string instead of "{}" as its
                // parameters.
                NeutronBridge.open("nt://provident-fund-login/login", "", NeutronActivity.this, new IBridgeCallback() {
                    @Override
                    public void onDone(Object o) {
                    }

                    @Override
                    public void onError(Error error) {
                    }
                });
            }
        });
    }

}
