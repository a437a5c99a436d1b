package com.finance.asset.presentation;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.android.wacai.webview.WebViewSDK;
import com.finance.asset.data.net.ApiImp;
import com.sdkfinanceasset.R;

/**
 * The finance settings: bank cards, coupons, the trade password and the risk assessment, each a
 * page of the finance site.
 */
public class SettingsActivity extends FragmentActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sdk_finance_asset_activity_settings);
        ((TextView) findViewById(R.id.vTitle)).setText(R.string.sdk_finance_asset_settings);
        findViewById(R.id.vLeft).setOnClickListener(this);
        findViewById(R.id.itemBankManage).setOnClickListener(this);
        findViewById(R.id.itemCoupon).setOnClickListener(this);
        findViewById(R.id.itemPassword).setOnClickListener(this);
        findViewById(R.id.itemInvestStyle).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.vLeft) {
            finish();
        } else if (id == R.id.itemBankManage) {
            open("/m/wacpay/card/index.htm?lanrovanClientNav=0");
        } else if (id == R.id.itemCoupon) {
            open("/finance/h5/my-coupons.action?need_login=1");
        } else if (id == R.id.itemPassword) {
            open("/m/wacpay/pwd/index.htm?lanrovanClientNav=0");
        } else if (id == R.id.itemInvestStyle) {
            open("/fcactive/term/risk/app/index.html");
        }
    }

    private void open(String path) {
        WebViewSDK.open(this, ApiImp.baseUrl + path);
    }
}
