/*
 * Hosts the position detail screen. onCreate reads the id, title and position type from the launch
 * intent and sets up the title bar. It then puts an AssetDetailFragment for that id and type into
 * the content frame, sets up an optional reservation button, and reports an entry event. The
 * position type decides which tracking events fire on entry and on destroy, and whether the
 * reservation button appears. Types 1 and 2 each have their own events, and any other value,
 * including the default -1, falls to the last branch.
 */
package com.finance.asset.presentation.detail;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jalvotra.point.PointSDK;
import com.sdkfinanceasset.R;
import com.lanrovan.android.financelib.burypoint.SkylineHelper;
import com.lanrovan.android.financelib.tools.CacheManager;
import com.lanrovan.android.financelib.tools.FinanceLink;
import com.lanrovan.lib.extension.util.StrongUtils;

public class AssetDetailActivity extends FragmentActivity {

    private int positionType;
    private int id;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sdk_finance_asset_activity_asset_detail);
        // This must run before the fragment is created, because it assigns id and positionType,
        // which newInstance receives.
        parseIntentAndInitViews();
        // commitAllowingStateLoss does not throw if the activity state was already saved; in that
        // case the replace can be lost on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.flContent, AssetDetailFragment.newInstance(id, positionType)).commitAllowingStateLoss();
        setupReserveButton();
        trackEntry();
    }

    //进入页面埋点
    private void trackEntry() {
        if (1 == positionType) {
            PointSDK.trackEvent("FixedPositionEntry");
            SkylineHelper.logEvent("finance_wcb_wdjh_page");
        } else if (2 == positionType) {
            PointSDK.trackEvent("client_position_enter_fund_position_screen");
        } else {
            // Every type other than 1 and 2 lands here, including -1 when the URL carried no type.
            PointSDK.trackEvent("client_position_enter_licaijin_list");
            PointSDK.trackEvent("FinancialGoldPositionEntry");
            SkylineHelper.logEvent("finance_wcb_financialgoldposition_page");

        }
    }

    //退出页面埋点
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Because this runs from onDestroy, the exit events also fire when the activity is
        // destroyed for a configuration change, not only when the user leaves.
        trackExit();
    }

    private void trackExit() {
        if (1 == positionType) {
            PointSDK.trackEvent("client_position_click_period_product_detail_back");
        } else if (2 == positionType) {
            PointSDK.trackEvent("client_position_click_fund_position_detail_back");
        } else {
            PointSDK.trackEvent("client_position_click_licaijin_list_back");
        }
    }

    private void setupReserveButton() {
        TextView reserveButton = (TextView) findViewById(R.id.vRight);
        // The null default means the button stays hidden when no reservation URL is cached.
        final String reserveUrl = CacheManager.getString("CACHE_RESERVE_PRODUCT_URL", null);
        // The button appears only when all three hold: the layout has the view, the screen is for
        // type 1, and a URL is cached. Otherwise the view keeps the visibility set in the layout.
        if (reserveButton != null && positionType == 1 && !TextUtils.isEmpty(reserveUrl)) {
            reserveButton.setText(R.string.sdk_finance_asset_view_reservation);
            reserveButton.setVisibility(View.VISIBLE);
            reserveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FinanceLink.open(AssetDetailActivity.this, reserveUrl);
                    PointSDK.trackEvent("FixedPositionReservationRecordClick");
                    SkylineHelper.logEvent("finance_wcb_wdjh_record_click");
                }
            });
        }
    }

    private void parseIntentAndInitViews() {

        //分离intent参数
        String title = "";
        String extraTitle = "";
        int id = 0;
        int type = -1;
        Intent intent = getIntent();
        if (intent != null) {
            extraTitle = intent.getStringExtra("extra_title");
            String fromUrl = intent.getStringExtra("from_url");
            try {
                // Uri.parse throws on a null string, so a missing from_url is caught below and
                // leaves id 0, type -1 and the URL title empty.
                Uri uri = Uri.parse(fromUrl);
                if (uri != null) {
                    id = StrongUtils.toIntOr(uri.getQueryParameter("id"), 0);
                    title = uri.getQueryParameter("title");
                    type = StrongUtils.toIntOr(uri.getQueryParameter("type"), -1);
                }

                // For example, a from_url containing gotolicaijin with no usable id gives id 203,
                // while a non-zero id in the query keeps its own value.
                if (id == 0 && fromUrl.contains("gotolicaijin")) {
                    id = 203;
                }
            } catch (Exception e) {
                // Any failure while parsing keeps whatever id, title and type were assigned before
                // it; the screen still opens.
                e.printStackTrace();
            }
        }

        positionType = type;
        // A non-empty title from the URL wins; otherwise extra_title from the intent is used, and
        // that may itself be null.
        this.title = TextUtils.isEmpty(title) ? extraTitle : title;
        this.id = id;

        //初始化title及左侧返回按钮的基础样式
        TextView titleView = (TextView) findViewById(R.id.vTitle);
        if (titleView != null) {
            titleView.setText(this.title);
        }
        TextView leftView = (TextView) findViewById(R.id.vLeft);
        if (leftView != null) {
            leftView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Closing the activity triggers onDestroy, which reports the exit event for
                    // the current type.
                    finish();
                }
            });
        }
    }
}
