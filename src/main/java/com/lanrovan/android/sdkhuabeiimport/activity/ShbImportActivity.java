/*
 * Hosts the Huabei import screen, which offers three routes: open Alipay and pick a screenshot on
 * return, pick a screenshot directly, or enter a bill by hand in a popup. A picked image goes into
 * ShbSubmitPictureDialog, whose buttons drive ShbImportPresenter to upload, pick again or stop
 * polling. The presenter reports back through the ShbImportView methods. Parse outcomes open
 * ShbParseResultActivity with request code 257, and a 258 result from that page closes this one as
 * well. Completion reaches the listener held by ShbObserver.
 */
package com.lanrovan.android.sdkhuabeiimport.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.sdkhuabeilogin.R;
import com.lanrovan.android.sdkhuabeiimport.data.ShbBilltatus;
import com.lanrovan.android.sdkhuabeiimport.data.ShbJsonString;
import com.lanrovan.android.sdkhuabeiimport.dialog.ShbAliPayLoadingDialog;
import com.lanrovan.android.sdkhuabeiimport.dialog.ShbSubmitPictureDialog;
import com.lanrovan.android.sdkhuabeiimport.listener.ShbObserver;
import com.lanrovan.android.sdkhuabeiimport.listener.ShbPickPhotoListener;
import com.lanrovan.android.sdkhuabeiimport.model.ShbImportModel;
import com.lanrovan.android.sdkhuabeiimport.presenter.ShbImportPresenter;
import com.lanrovan.android.sdkhuabeiimport.utils.ShbGotoGlleryPickPhotoHelper;
import com.lanrovan.android.sdkhuabeiimport.utils.ShbThirdPayUtil;
import com.lanrovan.android.sdkhuabeiimport.view.ShbImportView;
import com.lanrovan.android.sdkhuabeiimport.view.ShbMaunualPopupWindow;

/**
 * 花呗导入页面
 */
public class ShbImportActivity extends ShbBaseActivity implements View.OnClickListener, ShbImportView{

    private final int amountScale = (int) Math.pow(10, 7);
    /**
     * Set only in startAliPayImport, just before Alipay opens, and cleared at the end of every
     * onResume, so the photo picker opens only on the first resume after leaving for Alipay.
     */
    private boolean waitingForAliPay = false;
    ShbAliPayLoadingDialog aliPayLoadingDialog;
    ShbMaunualPopupWindow manualPopup;
    ShbSubmitPictureDialog submitPictureDialog;
    private ImageView backButton;
    private TextView aliPayButton, pickPhotoButton, manualInputButton;
    private ShbImportPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.shb_activity_hbimport);

        bindViews();
        setClickListeners();
        presenter = new ShbImportPresenter(this,new ShbImportModel());

    }

    /**
     * 绑定相关view
     */
    private void bindViews() {
        aliPayButton = (TextView) findViewById(R.id.shb_goalipay);
        pickPhotoButton = (TextView) findViewById(R.id.shb_go_pick_photo);
        manualInputButton = (TextView) findViewById(R.id.shb_munual_inputbill);
        backButton = (ImageView) findViewById(R.id.shb_back);
        TextView tvTitle = (TextView) findViewById(R.id.shb_top_tv);
        tvTitle.setText(Html.fromHtml("<font color='#007AFF'>截取</font>花呗账单，<font color='#007AFF'>回到</font>账单助手"));
    }

    /**
     * 设置点击监听
     */
    private void setClickListeners() {
        manualInputButton.setOnClickListener(this);
        aliPayButton.setOnClickListener(this);
        pickPhotoButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id, covering the four views wired in setClickListeners: Alipay
        // import, close, photo pick and manual input.
        int id = v.getId();
        if (id == R.id.shb_goalipay) {
            startAliPayImport();
        } else if (id == R.id.shb_back) {
            finish();
        } else if (id == R.id.shb_go_pick_photo) {
            pickPhoto();
        } else if (id == R.id.shb_munual_inputbill) {
            showManualInput();
        } else if (id == R.id.shb_back) {
            finish();
        }
    }

    /**
     * 提交截图对话框
     */
    private void submitPicture(final String result, Bitmap viewBitmap) {
        // The dialog is created once and reused for later pictures.
        if (submitPictureDialog == null) {
            submitPictureDialog = new ShbSubmitPictureDialog(this);
        }

        // The listener is replaced on every call, so onSubmitClick uploads the result string of
        // the most recent pick and not one captured by an earlier call.
        submitPictureDialog.setClickListener(new ShbSubmitPictureDialog.OnClickListener() {
            @Override
            public void onSubmitClick() {
                presenter.uploadImage(result);
            }

            @Override
            public void onChangePtClick() {
                pickPhoto();
            }

            @Override
            public void onDismissed() {
                presenter.stopPolling();
            }
        });

        submitPictureDialog.showPhoto(viewBitmap);
        submitPictureDialog.show();
    }

    /**
     * 开始支付宝导入
     */
    private void startAliPayImport() {
        // If Alipay is missing, nothing opens and the flag stays false, so onResume will not start
        // the picker.
        if (ShbThirdPayUtil.isAliPayInstalled(this)) {
            if (aliPayLoadingDialog == null) {
                aliPayLoadingDialog = new ShbAliPayLoadingDialog(this);
            }
            aliPayLoadingDialog.show();
            // Set before opening Alipay so that the onResume following the user's return starts
            // the screenshot picker.
            waitingForAliPay = true;

            ShbThirdPayUtil.openAliPay(this);
        } else {
            Toast.makeText(this, "您尚未安装支付宝，请安装支付宝后重试", Toast.LENGTH_LONG).show();
        }
    }

    public void showManualInput() {
        // The popup and its success listener are created once, and later calls only show it again.
        if (manualPopup == null) {
            manualPopup = new ShbMaunualPopupWindow(this);
            manualPopup.setSuccessListener(new Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    // Any success response ends the import through onAddSucceeded, and the
                    // ShbJsonString content is not read.
                    handleResponse((ShbJsonString) response);
                }

                public void handleResponse(ShbJsonString response) {
                    onAddSucceeded();
                }
            });
        }
        manualPopup.showPopup();
    }

    public void pickPhoto() {
        // Each pick uses a new helper. A picked image and its result string go to submitPicture,
        // and a cancelled pick only shows an error toast.
        new ShbGotoGlleryPickPhotoHelper().pickPhoto(this, 2048, new ShbPickPhotoListener() {
            @Override
            public void onPhotoPicked(String result, Bitmap bitmap) {
                submitPicture(result, bitmap);
            }

            @Override
            public void onPickCancelled() {
                Toast.makeText(ShbImportActivity.this, "读取图片出错啦！！", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Resume also follows the return from Alipay, so the loading dialog shown before leaving
        // is closed here.
        if (aliPayLoadingDialog != null) {
            aliPayLoadingDialog.dismiss();
        }

        // True only on the resume after startAliPayImport opened Alipay, so the user goes straight
        // to picking the screenshot taken there.
        if (waitingForAliPay) {
            new ShbGotoGlleryPickPhotoHelper().pickPhoto(this, 2048, new ShbPickPhotoListener() {
                @Override
                public void onPhotoPicked(String result, Bitmap bitmap) {
                    submitPicture(result, bitmap);
                }

                @Override
                public void onPickCancelled() {
                    Toast.makeText(ShbImportActivity.this, "读取图片出错啦！！", Toast.LENGTH_LONG).show();
                }
            });
        }
        // Cleared on every resume, so later resumes, such as the return from the gallery, do not
        // reopen the picker.
        waitingForAliPay = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 257 is the request code that openParseResult uses, so returning from the result page
        // closes the submit dialog if it is still up.
        if (requestCode == 257 && submitPictureDialog != null && submitPictureDialog.isShowing()) {
            submitPictureDialog.dismiss();
        }
        // ShbParseResultActivity sets 258 in finishWithResult, so this page closes too and both
        // screens end together.
        if (resultCode == 258) {
            finish();
        }
    }

    @Override
    public void showError(String str) {
        Toast.makeText(this, str, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showLoading() {
        // The dialog switches to its loading state only while it is showing. Otherwise the call
        // does nothing.
        if (submitPictureDialog != null && submitPictureDialog.isShowing()) {
            submitPictureDialog.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (submitPictureDialog != null && submitPictureDialog.isShowing()) {
            submitPictureDialog.showSubmit();
        }
    }

    @Override
    public void showBillStatus(ShbBilltatus result) {
        openParseResult(result);
    }

    @Override
    public void onImportFinished() {
        // Passing null makes ShbParseResultActivity show its failure view, because that page
        // branches on whether the shb_result extra is present.
        this.openParseResult(null);
    }

    public void onAddSucceeded() {
        // Shows a success toast through showError, then finishes before notifying the listener.
        // finish only schedules the close, so the listener call after it still runs.
        showError("添加成功");
        finish();
        if(ShbObserver.getInstance().getListener()!=null){
            ShbObserver.getInstance().getListener().onCompleted();
        }
    }

    public void openParseResult(ShbBilltatus result) {
        Intent intent = new Intent(this, ShbParseResultActivity.class);
        if (result != null)
            intent.putExtra("shb_result", result);
        startActivityForResult(intent, 257);
    }

}
