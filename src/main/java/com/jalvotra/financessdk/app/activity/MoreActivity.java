/*
 * Settings-style menu screen whose four rows open bank card management, coupons, password settings
 * and the risk assessment, most of them as web pages through FinanceWebViewSDK. Row visibility is
 * set once in bindViews from the login state and two stored flags. Opening the coupon page clears
 * its red dot both on screen and in the stored flag.
 */
package com.jalvotra.financessdk.app.activity;

import android.os.Bundle;
import android.view.View;

import com.jalvotra.financessdk.JalvotraFundEnv;
import com.jalvotra.financessdk.FinanceWebViewSDK;
import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.app.fragment.BaseActivity;
import com.finance.asset.utils.ProfileUser;
import com.jalvotra.financessdk.utils.GlobalHelper;

public class MoreActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fin_sdk_activity_setting);
        bindViews();
    }

    private void bindViews() {
        findViewById(R.id.itemBankManage).setOnClickListener(this);
        findViewById(R.id.itemCoupon).setOnClickListener(this);
        findViewById(R.id.itemWacaibao).setOnClickListener(this);
        findViewById(R.id.itemInvestStyle).setOnClickListener(this);

        // The bank management row shows only while the host reports a logged-in user; the check
        // runs once, at creation.
        findViewById(R.id.llItemBankManage).setVisibility(JalvotraFundEnv.getAppInfoExtractWrap().isLogged() ? View.VISIBLE : View.GONE);

        ProfileUser profileUser = new ProfileUser(JalvotraFundEnv.getContext());
        // Both flags default to false, so a missing key hides the view.
        findViewById(R.id.lanrovanBaoAndPassword).setVisibility(profileUser.getBoolean("key_has_set_lanrovan_token", false) ? View.VISIBLE : View.GONE);
        findViewById(R.id.ivGroupRedDot).setVisibility(profileUser.getBoolean("key_red_dot_coupon_result", false) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.itemBankManage) {
            openBankManage();
        } else if (id == R.id.itemCoupon) {
            openCoupons();
        } else if (id == R.id.itemWacaibao) {
            openPasswordSettings();
        } else if (id == R.id.itemInvestStyle) {
            openRiskAssessment();
        }
    }

    private void openRiskAssessment() {
        String url = JalvotraFundEnv.getMainSite() + "/fcactive/term/risk/app/index.html";
        FinanceWebViewSDK.start(this, url);
    }

    private void openPasswordSettings() {
        // Records 5391, then opens the password page through JalvotraFundEnv rather than as a web
        // page.
        JalvotraFundEnv.getActionRecord().record(5391);
        JalvotraFundEnv.openPasswordPage(this);
    }

    private void openWebPage(String url) {
        FinanceWebViewSDK.start(this, url);
    }

    private void openBankManage() {
        JalvotraFundEnv.getActionRecord().record(5352);
        // The card page gets a back_url query built by GlobalHelper, a nav flag of 0, and the
        // shared common query appended after them.
        String url = JalvotraFundEnv.getMainSite() + "/m/wacpay/card/index.htm?"
                + GlobalHelper.buildQueryParam("back_url", "exampleapp://close") + "&lanrovanClientNav=0&"
                + GlobalHelper.getCommonQuery();
        openWebPage(url);
    }

    private void openCoupons() {
        // Hides the dot at once and writes false under the same key bindViews reads when it
        // decides the dot's visibility.
        findViewById(R.id.ivGroupRedDot).setVisibility(View.GONE);
        ProfileUser profileUser = new ProfileUser(JalvotraFundEnv.getContext());
        profileUser.edit().putBoolean("key_red_dot_coupon_result", false).apply();
        JalvotraFundEnv.getActionRecord().record(5354);
        String url = JalvotraFundEnv.getMainSite() + "/finance/h5/my-coupons.action?need_login=1";
        openWebPage(url);
    }

}
