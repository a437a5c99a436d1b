/*
 * Shows a finance screen with a row of tab buttons. The content is a web view fragment when the
 * "url" extra is present, and otherwise the finance fragment at index 0. Tapping most tabs sends
 * an "UpdateNav" event with the tab's index through DiJinSDKManager and closes the screen. Two
 * back presses within one second broadcast a close-app intent before leaving. The static
 * showRedTip flag decides whether the red dot is visible, and it is read only in onCreate.
 */
package com.lanrovan.android.dijin.sdk.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.android.wacai.webview.app.WacWebViewFragment;
import com.jalvotra.financessdk.JalvotraFundEnv;
import com.jalvotra.financessdk.app.fragment.BaseActivity;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.lanrovan.android.dijin.sdk.DiJinSDKManager;
import com.lanrovan.android.dijin.sdk.R;
import com.lanrovan.android.dijin.sdk.bean.RNEvent;
import com.lanrovan.lib.common.assist.Toaster;

public class TabFinanceActivity extends BaseActivity implements View.OnClickListener {

    private View redTip;

    /**
     * Static, so it can be set before the activity starts; a change after onCreate has no effect
     * on a screen already open.
     */
    public static boolean showRedTip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab_finance);
        String url = getIntent().getStringExtra("url");
        Fragment fragment;
        if(!TextUtils.isEmpty(url)) {
            Bundle bundle = new Bundle();
            bundle.putString("from_url", url);
            fragment = Fragment.instantiate(this, WacWebViewFragment.class.getName(), bundle);
        }else {
            fragment = JalvotraFundEnv.newFinanceFragmentWithIndex(0);
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.flContent, fragment).commit();

        findViewById(R.id.id_fund).setOnClickListener(this);
        findViewById(R.id.id_loans).setOnClickListener(this);
        findViewById(R.id.id_finance).setOnClickListener(this);
        findViewById(R.id.id_service).setOnClickListener(this);
        findViewById(R.id.id_my).setOnClickListener(this);

        redTip = findViewById(R.id.redTip);

        // INVISIBLE rather than GONE, so the dot still takes its place in the layout when hidden.
        redTip.setVisibility(showRedTip ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void finish() {
        super.finish();
        // Zero animations make closing instant; this runs on every finish, including the one after
        // a tab click.
        overridePendingTransition(0, 0);
    }

    private long mLastBackPressedTime;

    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // Example: a first press at 5000 ms compares against 0, so it stores 5000 and shows the
        // toast; a press at 5600 (600 < 1000) exits, while one at 6200 (1200) only shows the toast
        // again.
        if(currentTime-mLastBackPressedTime<1000) {
            sendBroadcast(new Intent("com.solberex.closeApp"));
            super.onBackPressed();
        }else {
            mLastBackPressedTime = currentTime;
            new Toaster(this).show(R.string.double_click_to_exit);
        }
    }

    @Override
    public void onClick(View v) {
        int index = -1;
        // R.id values are not constant in a library module, so no switch here
        int id = v.getId();
        if (id == R.id.id_fund) {
            index = 0;
        } else if (id == R.id.id_loans) {
            index = 1;
        } else if (id == R.id.id_finance) {
            // The finance tab gets -1, the same as an unknown id, so tapping it sends no event and
            // keeps the screen open; index 2 is never sent.
            index = -1;
        } else if (id == R.id.id_service) {
            index = 3;
        } else if (id == R.id.id_my) {
            index = 4;
        }
        if(index != -1) {
            WritableMap map = Arguments.createMap();
            map.putInt("navIndex", index);

            RNEvent event = new RNEvent();
            event.setParams(map);
            event.setEventName("UpdateNav");

            DiJinSDKManager.getInstance().sendEvent(event.getEventName(),event.getParams());
            finish();
        }
    }
}
