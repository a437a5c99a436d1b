/*
 * Shows one loan account's detail screen: a header view and a bill list, with a reload text that
 * doubles as loading indicator and retry button. onCreate wires the views, reads the account id
 * from the intent and asks the presenter to load. The view callbacks onLoanLoaded and onLoadError
 * then switch between the data layout and the reload text. Editing (request code 1012) and manual
 * repayment both mark the index as needing refresh, and finish reports RESULT_OK to the caller
 * only when that flag is set.
 */
package com.lanrovan.android.zenlatec.app.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvotra.point.PointSDK;
import com.zenlatec.R;
import com.lanrovan.android.zenlatec.DebtAssetSDKManager;
import com.lanrovan.android.zenlatec.app.adapter.DAMCardDetailBillAdapter;
import com.lanrovan.android.zenlatec.app.base.DAMBaseActivity;
import com.lanrovan.android.zenlatec.app.dialog.DAMRepayLoanDialog;
import com.lanrovan.android.zenlatec.app.presenter.DAMCardDetailNewPresenter;
import com.lanrovan.android.zenlatec.app.view.DAMCardDetailNewHeader;
import com.lanrovan.android.zenlatec.app.view.DAMCardDetailNewView;
import com.lanrovan.android.zenlatec.app.vo.Loan;
import com.lanrovan.android.zenlatec.app.vo.LoanDetail;
import com.lanrovan.android.zenlatec.utils.DAMCardStatusUtil;
import com.lanrovan.android.zenlatec.utils.DAMStrUtils;
import com.lanrovan.lib.wacvolley.toolbox.WacError;

public class DAMCardDetailNewActivity extends DAMBaseActivity implements View.OnClickListener, DAMCardDetailNewView {
    /**
     * Taken lazily from the top compound drawable of reloadText and cached, so showLoading can put
     * it back after showErrorState swapped in the failure icon.
     */
    AnimationDrawable loadingAnimation;

    private TextView reloadText;
    private View dataLayout;
    private ListView listView;

    private DAMCardDetailNewPresenter presenter;
    private DAMCardDetailNewHeader header;
    private DAMCardDetailBillAdapter billAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dam_activity_card_detail_new);

        presenter = new DAMCardDetailNewPresenter(this);

        initViews();

        initHeaderAndAdapter();

        bindClickListeners();

        loadData();
    }

    private void initViews() {
        listView = (ListView) findViewById(R.id.listview);

        reloadText = (TextView) findViewById(R.id.tvReload);

        dataLayout = findViewById(R.id.llData);
    }

    private void initHeaderAndAdapter() {
        header = new DAMCardDetailNewHeader(this);

        header.setContactView(this);

        // The header is added before setAdapter because older Android versions reject
        // addHeaderView once an adapter is set.
        listView.addHeaderView(header);

        billAdapter = new DAMCardDetailBillAdapter(this);

        listView.setAdapter(billAdapter);
    }

    private void bindClickListeners() {
        findViewById(R.id.back_iv).setOnClickListener(this);

        findViewById(R.id.repay_btn).setOnClickListener(this);

        reloadText.setOnClickListener(this);
    }

    private void loadData() {
        if (getIntent() != null) {
            // A missing extra yields -1, which is passed to the presenter unchanged.
            long accountId = getIntent().getLongExtra("accountId", -1);

            presenter.setAccountId(accountId);
        }

        // The first load is not forced; only the retry tap in onClick forces a reload.
        refresh(false);
    }

    @Override
    public void refresh(boolean isForce) {
        presenter.loadDetail(isForce);
    }

    @Override
    public void onClick(View v) {
        if (R.id.back_iv == v.getId()) {
            finish();
        } else if (R.id.repay_btn == v.getId()) {
            // 埋点
            PointSDK.trackEvent("DETAIL_OTHERBILL_REPAY");

            showRepayDialog();
        } else if (R.id.tvReload == v.getId()) {
            refresh(true);
        }
    }

    @Override
    public void onLoanLoaded(Loan loan) {
        showLoan(loan);
    }

    @Override
    public void onLoadError(WacError error) {
        if (error == null) {
            showErrorState("未知错误");
        } else {
            showErrorState(error.getErrMsg());
        }
    }

    @Override
    public void showLoading() {
        dataLayout.setVisibility(View.GONE);
        reloadText.setVisibility(View.VISIBLE);
        reloadText.setText(R.string.cd_is_refreshing_bill_list);
        // The text is made unclickable while loading so repeated taps cannot start overlapping
        // reloads.
        reloadText.setTextColor(getResources().getColor(R.color.card_detail_red));
        reloadText.setClickable(false);

        if (loadingAnimation == null) {
            // Index 1 of getCompoundDrawables is the top drawable, the slot that
            // setCompoundDrawablesWithIntrinsicBounds fills with its second argument.
            loadingAnimation = (AnimationDrawable) reloadText.getCompoundDrawables()[1];
        }

        reloadText.setCompoundDrawablesWithIntrinsicBounds(null, loadingAnimation, null, null);
        loadingAnimation.start();
    }

    public void showErrorState(String msg) {
        dataLayout.setVisibility(View.GONE);
        reloadText.setVisibility(View.VISIBLE);
        reloadText.setClickable(true);

        // A null or empty message becomes "", so the text is then only a newline followed by the
        // retry prompt.
        msg = DAMStrUtils.isEmpty(msg) ? "" : msg;

        reloadText.setText(msg.concat("\n"
                + " 点击重新加载"));

        reloadText.setTextColor(getResources().getColor(R.color.black_deep));

        if (loadingAnimation != null) {
            loadingAnimation.stop();
        }
        // The animation stays cached in loadingAnimation, so the next showLoading can replace this
        // failure icon with it again.
        reloadText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.fail_sad, 0, 0);
    }

    public void showLoan(Loan loan) {
        if (loan == null) {
            showErrorState("无数据");
        } else {
            dataLayout.setVisibility(View.VISIBLE);
            reloadText.setVisibility(View.GONE);
            reloadText.setClickable(false);

            if (loadingAnimation != null) {
                loadingAnimation.stop();
                // The stopped animation is put back on the top slot before the field is cleared,
                // so the next showLoading finds it again at index 1.
                reloadText.setCompoundDrawablesWithIntrinsicBounds(null, loadingAnimation, null, null);
            }
            loadingAnimation = null;

            updateViews(loan);
        }
    }

    public void updateViews(Loan loan) {
        // The presenter keeps the detail because showRepayDialog reads it from there rather than
        // from the views.
        presenter.setLoanDetail(loan.getLoanDetail());

        if (header != null) {
            header.setLoanDetail(loan.getLoanDetail());
        }

        if (billAdapter != null) {
            billAdapter.setBills(loan.getLoanBill());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1012 is the request code used by onModifyClick, so only results from the edit screen are
        // handled here.
        if (requestCode == 1012 && resultCode == RESULT_OK) {
            presenter.setIndexNeedRefresh(true);

            // Because the refresh flag is already set, closing here still returns RESULT_OK to
            // this screen's caller.
            boolean isHide = data != null && data.getBooleanExtra("isHide", false);
            if (isHide) {
                finish();
            } else {
                presenter.onActivityResult(data);
            }
        }
    }

    @Override
    public void onModifyClick() {
        Intent intent;
        // The listener's cash-rent mode decides which edit screen opens; both receive the same
        // account id.
        if (DebtAssetSDKManager.getListener().isCashRentMode()) {
            intent = new Intent(this, DAMEditCashLoanActivity.class);
        } else {
            intent = new Intent(this, EditLoanActivity.class);
        }

        intent.putExtra("accountId", presenter.getAccountId());
        startActivityForResult(intent, 1012);
    }


    public void showRepayDialog() {
        LoanDetail loanDetail = presenter.getLoanDetail();
        // Until a detail has loaded, tapping repay only records the tracking event and opens
        // nothing.
        if (loanDetail != null) {
            DAMRepayLoanDialog repayLoanDialog = new DAMRepayLoanDialog(this, presenter.getAccountId(),
                    loanDetail.getImportType(), loanDetail.getProductCode(),
                    DAMCardStatusUtil.getRepayType(loanDetail.getImportType(), loanDetail.getRepaymentStatus()));
            repayLoanDialog.setManualRepayListener(new DAMRepayLoanDialog.ManualRepayListener() {
                @Override
                public void onManualRepay() {
                    // After a manual repayment the detail is reloaded with force and the caller is
                    // told to refresh when this screen closes.
                    presenter.setIndexNeedRefresh(true);
                    presenter.loadDetail(true);
                }
            });
            repayLoanDialog.show();
        }
    }

    @Override
    public void finish() {
        // Without an edit or manual repayment no result is set, so the caller gets the default
        // RESULT_CANCELED.
        if (presenter.isIndexNeedRefresh()) {
            setResult(RESULT_OK);
        }

        super.finish();
    }
}
