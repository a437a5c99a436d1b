/*
 * Small dialog-style screen that asks the user to bind a phone number: its one button opens the
 * login route through NeutronBridge and closes this screen once that route reports completion.
 */
package com.lanrovan.dijin.base.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;

import com.lanrovan.android.neutronbridge.IBridgeCallback;
import com.lanrovan.android.neutronbridge.NeutronBridge;
import com.lanrovan.dijin.base.R;

/**
 * 绑定手机号码页
 */

public class BindMobileActivity extends Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView; it removes the title bar, and setFinishOnTouchOutside
        // lets a tap outside the window dismiss the screen.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setFinishOnTouchOutside(true);

        setContentView(R.layout.bind_mobile);
        findViewById(R.id.verification_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NeutronBridge.open("nt://provident-fund-login/login", "{}",
                        BindMobileActivity.this, new IBridgeCallback() {
                            @Override
                            public void onDone(Object o) {
                                // Finishes only on success; onError is empty, so after an error
                                // the screen stays open for another try.
                                BindMobileActivity.this.finish();
                            }

                            @Override
                            public void onError(Error error) {

                            }
                        });
            }
        });
    }
}
