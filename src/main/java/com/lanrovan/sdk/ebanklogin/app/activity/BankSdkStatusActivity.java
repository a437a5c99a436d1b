/*
 * Shows the progress of an online-banking bill import and ends with a result for the caller. The
 * activity only draws state and forwards clicks; the presenter decides when to switch between the
 * progress layout, the interruption layout and the success panel by calling the BankSdkStatusView
 * methods. The presenter must be created and given the launching intent before initViews, which
 * already calls into it. Its timer starts once the views exist and is stopped in onDestroy.
 */
package com.lanrovan.sdk.ebanklogin.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvotra.point.PointSDK;
import com.sdkebanklogin.R;
import com.lanrovan.lib.common.assist.Toaster;
import com.lanrovan.lib.common.utils.ViewUtils;
import com.lanrovan.lib.extension.app.BaseFragmentActivity;
import com.lanrovan.lib.extension.loader.LoadManager;
import com.lanrovan.sdk.ebanklogin.app.dialog.BAANbkLoginVerifyDialog;
import com.lanrovan.sdk.ebanklogin.app.presenter.BankSdkStatusPresenter;
import com.lanrovan.sdk.ebanklogin.app.view.BankSdkStatusView;
import com.lanrovan.sdk.ebanklogin.app.widget.BAACircleProgressView;
import com.lanrovan.sdk.ebanklogin.loader.BAABindLoader;

public class BankSdkStatusActivity extends BaseFragmentActivity implements View.OnClickListener, BankSdkStatusView {

    private static final int REQUEST_CODE = 1000;
    View processDetailLayout, successStatusLayout, allErrorLayout, allNormalLayout, bankBackView, searchLayout, ivBack;
    ImageView step2Progress, step3Image, errorResultImage, circleCenterImage;
    BAACircleProgressView progressView;
    TextView statusErrorTitle, statusErrorDesc, step1Text, step2Text, successStatusDesc, searchTitle, searchDesc,
            okButton;
    private BankSdkStatusPresenter presenter;
    private BAANbkLoginVerifyDialog verifyDialog;

    private Toaster toaster;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.baa_import_layout);
        presenter = new BankSdkStatusPresenter(this);
        // handleIntent stores the entry id that onResume's status query checks and that
        // cancelImport later cancels, so it has to run before either.
        presenter.handleIntent(getIntent());
        initViews();
        // The presenter's timeout counts from here, leaving out time spent paused.
        presenter.startTimer();
    }

    private void initViews() {

        initTitleBar();
        okButton = (TextView) findViewById(R.id.ok_btn);
        bankBackView = findViewById(R.id.bank_back);
        ivBack = findViewById(R.id.ivBack);
        progressView = (BAACircleProgressView) findViewById(R.id.circleProgress);
        processDetailLayout = findViewById(R.id.process_detail_layout);
        allNormalLayout = findViewById(R.id.all_normal_layout);
        // The screen starts on the normal layout with the searching panel; the error and success
        // panels stay hidden until the presenter reports an outcome.
        allNormalLayout.setVisibility(View.VISIBLE);
        allErrorLayout = findViewById(R.id.all_error_layout);
        allErrorLayout.setVisibility(View.GONE);
        searchLayout = findViewById(R.id.search_layout);
        searchLayout.setVisibility(View.VISIBLE);
        successStatusLayout = findViewById(R.id.suc_status_layout);
        successStatusLayout.setVisibility(View.GONE);
        searchTitle = (TextView) findViewById(R.id.search_title);
        searchDesc = (TextView) findViewById(R.id.search_desc);
        statusErrorTitle = (TextView) findViewById(R.id.status_error_title);
        statusErrorDesc = (TextView) findViewById(R.id.status_error_decs);
        successStatusDesc = (TextView) findViewById(R.id.suc_status_decs);
        step2Progress = (ImageView) findViewById(R.id.step2_progress);
        step3Image = (ImageView) findViewById(R.id.step3_img);
        errorResultImage = (ImageView) findViewById(R.id.error_result_img);
        circleCenterImage = (ImageView) findViewById(R.id.circle_center_img);
        step1Text = (TextView) findViewById(R.id.step1_txt);
        step2Text = (TextView) findViewById(R.id.step2_txt);
        ViewUtils.hide(findViewById(R.id.bank_error_btn_layout));
        bankBackView.setOnClickListener(this);
        findViewById(R.id.connect_retry).setOnClickListener(this);
        okButton.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        // With a null actuator and a fresh timer this only resets the presenter's import status
        // and changes nothing on screen.
        presenter.handleActuator(null);
        toaster = new Toaster(this);
        step1Text.setText("登录网银");
        step2Text.setText("导入网银");
        ((ImageView) findViewById(R.id.step1_img)).setImageResource(R.drawable.baa_bank_small);
        searchDesc.setVisibility(View.GONE);
        successStatusDesc.setVisibility(View.GONE);
    }

    protected void initTitleBar() {
        ((TextView) findViewById(R.id.tvTitle)).setText("网银账单导入");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ok_btn) {
            finishWithSuccess();
        } else if (v.getId() == R.id.bank_back || v.getId() == R.id.ivBack) {
            PointSDK.trackEvent("IMPORT_FAILURE_PAGE_BACK");
            cancelImport();
        } else if (v.getId() == R.id.connect_retry) {
            // Restarts the loader, clears the presenter's flags and timeout count, and returns to
            // the normal layout.
            presenter.retry();
        }
    }

    @Override
    public void finishWithSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void cancelImport() {
        // Asks the loader to cancel the entry with the presenter's id before reporting
        // RESULT_CANCELED with no data.
        LoadManager.getInstance().getLoader(BAABindLoader.class).cancelEntry(presenter.getEntryId());
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the system back key does nothing while the import runs; once the
        // presenter marks it finished, back returns success or cancels.
        presenter.handleBack();
    }

    @Override
    protected void onResume() {
        if (verifyDialog == null) {
            verifyDialog = new BAANbkLoginVerifyDialog(this);
        }
        // Each return to the foreground reopens the presenter's progress subscription; onPause
        // closes it again.
        presenter.resume();
        super.onResume();
    }

    @Override
    public void showToast(String msg) {
        // Covers a toast requested before initViews has created the toaster.
        if (toaster == null) {
            toaster = new Toaster(this);
        }
        toaster.showToast(msg);
    }

    @Override
    protected void onPause() {
        presenter.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the presenter's Timer so its thread stops counting after the activity is gone.
        presenter.stopTimer();
    }

    @Override
    public void showSuccess() {
        // Fills the ring and sets the search title to 100 even if the last reported progress was
        // lower.
        progressView.setmIsSuccess(true);
        progressView.setProgress(100);
        updateProgress(100);
        ViewUtils.hide(allErrorLayout);
        ViewUtils.show(allNormalLayout);
        // Enabling the OK button gives the user a way out that returns RESULT_OK through
        // finishWithSuccess.
        okButton.setEnabled(true);
        circleCenterImage.setImageResource(R.drawable.baa_success);
        ViewUtils.hide(searchLayout);
        ViewUtils.show(successStatusLayout);
        successStatusDesc.setText("账单导入完成");
        step2Progress.setImageResource(R.drawable.baa_process_abled);
        step3Image.setImageResource(R.drawable.baa_step3);
    }

    @Override
    public void updateProgress(int progress) {
        setSearchProgress(progress);
    }

    @Override
    public void showInterrupted() {
        ViewUtils.hide(allNormalLayout);
        ViewUtils.show(allErrorLayout);
        // The retry control takes the place of the bank back control, and ivBack is shown so the
        // user can still cancel; showNormal hides it again after a retry.
        ViewUtils.hide(findViewById(R.id.bank_back));
        ViewUtils.show(findViewById(R.id.connect_retry));
        errorResultImage.setImageResource(R.drawable.baa_interrupt);
        statusErrorTitle.setText("连接中断");
        statusErrorDesc.setText("可能是网络信号不稳定,请检查网络后,重新尝试连接");
        ivBack.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNormal() {
        ViewUtils.show(allNormalLayout);
        ViewUtils.hide(allErrorLayout);
        ivBack.setVisibility(View.GONE);
    }

    @Override
    public void finishWithError(String errorMsg, long entryId) {
        // Unlike cancelImport, this attaches error_msg and entryId extras and leaves the loader
        // entry alone, so the caller can tell an import error from a user cancel.
        Intent intent = new Intent();
        intent.putExtra("error_msg", errorMsg);
        intent.putExtra("entryId", entryId);
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    protected void setSearchProgress(int progress) {
        // The progress is passed to the format resource as text, so 45 is formatted as "45".
        searchTitle.setText(getString(R.string.baa_search_text, progress + ""));
    }
}
