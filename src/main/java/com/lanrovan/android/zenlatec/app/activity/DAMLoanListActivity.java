/*
 * Lists loan products in groups loaded by DAMLoanListPresenter and lets the user pick one or start
 * a custom bill. The presenter reports results through the DAMLoanListView methods here. The
 * adapter is the list's item-click listener and gets this activity as its view, which gives it
 * openEditLoan, returnSelectedProduct and handleUrl. In select-name mode, set by an intent extra,
 * the custom-bill row is hidden. When an opened editor returns RESULT_OK, this screen passes
 * RESULT_OK on and closes.
 */
package com.lanrovan.android.zenlatec.app.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvotra.point.PointSDK;
import com.zenlatec.R;
import com.lanrovan.android.zenlatec.DebtAssetSDKManager;
import com.lanrovan.android.zenlatec.app.adapter.DAMLoanAdapter;
import com.lanrovan.android.zenlatec.app.base.DAMBaseActivity;
import com.lanrovan.android.zenlatec.app.presenter.DAMLoanListPresenter;
import com.lanrovan.android.zenlatec.app.view.DAMLoanListView;
import com.lanrovan.android.zenlatec.app.vo.LoanGroup;
import com.lanrovan.android.zenlatec.utils.DAMStrUtils;
import com.lanrovan.lib.wacvolley.toolbox.WacError;

import java.util.List;

public class DAMLoanListActivity extends DAMBaseActivity implements View.OnClickListener, DAMLoanListView {

    private ListView listView;
    private DAMLoanAdapter adapter;
    private TextView reloadView;
    /**
     * Top compound drawable of the reload view, read on the first loading state and put back on
     * the view on later ones.
     */
    AnimationDrawable loadingAnimation;
    private View selfEditBillView;
    private DAMLoanListPresenter presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dam_loan_activity);
        presenter = new DAMLoanListPresenter(this);
        // initViews must come first, because initListeners attaches listeners to views that
        // initViews looks up.
        initViews();
        initListeners();
        loadData();
    }

    private void initViews() {
        listView = (ListView) findViewById(R.id.listview);
        reloadView = (TextView) findViewById(R.id.tvReload);
        selfEditBillView =  findViewById(R.id.self_edit_bill);
        adapter = new DAMLoanAdapter(this);
        adapter.setLoanListView(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(adapter);
        // In select-name mode the custom-bill row is hidden, so only listed products can be
        // picked.
        selfEditBillView.setVisibility(isForSelectName() ? View.GONE :  View.VISIBLE);
        ((ImageView)selfEditBillView.findViewById(R.id.icon_iv)).setImageResource(R.drawable.bill_input);
        ((TextView)selfEditBillView.findViewById(R.id.title)).setText("自定义账单");
        selfEditBillView.findViewById(R.id.desc).setVisibility(View.GONE);
    }

    private void initListeners() {
        findViewById(R.id.back_iv).setOnClickListener(this);
        selfEditBillView.setOnClickListener(this);
        reloadView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.back_iv == id) {
            finish();
        } else if (R.id.self_edit_bill == id) {
            // The custom bill passes product code "-1" with an empty name and URL; openEditLoan
            // checks for "-1" to track it as the custom case.
            openEditLoan("-1", "", "");
        }  else if (R.id.tvReload == id) {
            // Reload passes true, while the first load in loadData passes false.
            presenter.loadLoanList(true);
        }
    }

    @Override
    public boolean isForSelectName() {
        // False when the activity has no intent or the extra is absent.
        return getIntent() != null && getIntent().getBooleanExtra("is_for_select_name", false);
    }

    @Override
    public void returnSelectedProduct(String productCode, String productName, String importUrl){
        // The chosen product goes back to the caller as RESULT_OK extras, and the screen closes.
        Intent intent = new Intent();
        intent.putExtra("product_name", productName);
        intent.putExtra("product_code", productCode);
        intent.putExtra("import_url", importUrl);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void loadData() {
        presenter.loadLoanList(false);
    }

    @Override
    public void onLoanGroupsLoaded(List<LoanGroup> groups) {
        if (groups == null) {
            showLoanError("无数据");
        } else {
            showLoanGroups(groups);
        }
    }

    @Override
    public void onLoanGroupsLoadFailed(WacError error) {
        if (error == null) {
            showLoanError("未知错误");
        } else {
            showLoanError(error.getErrorMessage());
        }
    }

    @Override
    public void openEditLoan(String productCode, String productName, String importUrl) {
        // Only the literal "-1" counts as custom. Any other code, including an empty one, is
        // tracked as a selection with the code as its parameter.
        if ("-1".equalsIgnoreCase(productCode)) {
            PointSDK.trackEvent("IMPORT_OTHERBILL_CUSTOM");
        } else {
            PointSDK.trackEventWithParam("IMPORT_OTHERBILL_SELECT", productCode);
        }
        Intent intent;
        // The editor class depends on the SDK listener's cash-rent mode.
        if (DebtAssetSDKManager.getListener().isCashRentMode()) {
            intent = new Intent(this, DAMEditCashLoanActivity.class);
        } else {
            intent = new Intent(this, EditLoanActivity.class);
        }
        // An empty code or name is left out of the intent, but import_url is always put, even when
        // empty.
        if (!DAMStrUtils.isEmpty(productCode)) {
            intent.putExtra("product_code", productCode);
        }
        if (!DAMStrUtils.isEmpty(productName)) {
            intent.putExtra("product_name", productName);
        }
        intent.putExtra("import_url", importUrl);
        // Request code 1012 is the one onActivityResult checks to close this screen.
        startActivityForResult(intent, 1012);
    }

    @Override
    public void handleUrl(String url) {
        // Does nothing when no SDK listener is registered.
        if(DebtAssetSDKManager.getListener() != null) {
            DebtAssetSDKManager.getListener().handlerUrl(this, url);
        }
    }

    @Override
    public void showLoanLoading() {
        listView.setVisibility(View.GONE);
        reloadView.setVisibility(View.VISIBLE);
        reloadView.setText(R.string.cd_is_refreshing_bill_list);
        reloadView.setTextColor(getResources().getColor(R.color.card_detail_red));
        reloadView.setClickable(false);
        // On later loading states the cached drawable is set back on the view, replacing any
        // failure icon left by showLoanError.
        if (loadingAnimation == null) {
            loadingAnimation = (AnimationDrawable) reloadView.getCompoundDrawables()[1];
        } else {
            reloadView.setCompoundDrawablesWithIntrinsicBounds(null, loadingAnimation, null, null);
        }
        loadingAnimation.start();
    }

    public void showLoanGroups(List<LoanGroup> groups) {
        listView.setVisibility(View.VISIBLE);
        reloadView.setVisibility(View.GONE);
        reloadView.setClickable(false);
        loadingAnimation.stop();
        loadingAnimation = null;
        if (adapter != null) {
            adapter.setLoanGroups(groups);
        }
    }

    public void showLoanError(String content) {
        listView.setVisibility(View.GONE);
        reloadView.setVisibility(View.VISIBLE);
        reloadView.setClickable(true);
        // A null or empty message leaves only the fixed reload hint after the newline.
        if(DAMStrUtils.isEmpty(content)){
            content = "";
        }
        reloadView.setText(content.concat("\n \u70b9\u51fb\u91cd\u65b0\u52a0\u8f7d"));
        reloadView.setTextColor(getResources().getColor(R.color.black_deep));
        // The animation is stopped but kept, so the next loading state can reuse it.
        if (loadingAnimation != null) {
            loadingAnimation.stop();
        }
        reloadView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.fail_sad, 0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful editor result closes this screen, and RESULT_OK is passed on without
        // extras; other results leave the list open.
        if(requestCode == 1012 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
