/*
 * Runs the screen for creating or editing a cash-loan bill, as the view half of a presenter pair.
 * onCreate builds a DAMEditCashLoanPresenter, which holds the loan state, and this activity
 * implements DAMEditCashLoanView so the presenter can call back into it and read the form values.
 * Each row's labels come from an InitShowInfo object bound through data binding, so fillViews
 * changes those objects rather than the widgets. The repay-date, stage-count and reminder pickers
 * are each built on first open and then reused. Presenter callbacks switch between loading,
 * failure and detail states, open a verify-code dialog, and on success set a result, post a
 * refresh event and close the page.
 */
package com.lanrovan.android.zenlatec.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.jalvotra.point.PointSDK;
import com.zenlatec.R;
import com.zenlatec.databinding.DamActivityEditCashLoanBinding;
import com.lanrovan.android.zenlatec.DebtAssetSDKManager;
import com.lanrovan.android.zenlatec.app.base.DAMBaseActivity;
import com.lanrovan.android.zenlatec.app.base.widget.TwoTextWatcher;
import com.lanrovan.android.zenlatec.app.base.widget.dialog.DAMBaseDialog;
import com.lanrovan.android.zenlatec.app.base.widget.dialog.DamVerifyCodeDialog;
import com.lanrovan.android.zenlatec.app.presenter.DAMEditCashLoanPresenter;
import com.lanrovan.android.zenlatec.app.view.DAMEditCashLoanView;
import com.lanrovan.android.zenlatec.app.vo.InitShowInfo;
import com.lanrovan.android.zenlatec.app.vo.JsonBoolean;
import com.lanrovan.android.zenlatec.app.vo.LoanDetail;
import com.lanrovan.android.zenlatec.entity.AccountIdData;
import com.lanrovan.android.zenlatec.event.DAMRefreshCreditCardEvent;
import com.lanrovan.android.zenlatec.utils.CMMKeyboardUtil;
import com.lanrovan.android.zenlatec.utils.DAMDateFormatUtils;
import com.lanrovan.android.zenlatec.utils.DAMLoadingDialogUtils;
import com.lanrovan.android.zenlatec.utils.DAMStrUtils;
import com.lanrovan.android.zenlatec.utils.DAMToastUtils;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.wacvolley.toolbox.WacError;

import de.greenrobot.event.EventBus;

import java.util.Calendar;
import java.util.Date;

public class DAMEditCashLoanActivity extends DAMBaseActivity implements View.OnClickListener, DAMEditCashLoanView {
    /**
     * A new dialog is created on every showVerifyCodeDialog call. It is dismissed on create or
     * update success and dismissed and cleared in finish.
     */
    DamVerifyCodeDialog verifyCodeDialog;
    /**
     * Read from reloadTv's top drawable the first time showLoading runs. It is stopped on failure,
     * and stopped and set to null once detail is shown, so the next showLoading reads it again.
     */
    AnimationDrawable loadingAnimation;
    /**
     * The top drawable reloadTv had before any failure, captured once so showLoading can put it
     * back after showLoadFail has swapped in the failure image.
     */
    private Drawable loadingImage;
    private TextView reloadTv;
    private View dataView;
    /**
     * Only one of the two platform rows is visible, chosen in initData by
     * presenter.isCustomProduct(). getPlatformName reads whichever row is shown.
     */
    private View rentPlatformLayout, rentPlatformEditLayout, repayDateLayout, stageNumCurNumLayout,
            noticeLayout, noticePhoneNumLayout;
    private EditText moneyInput, phoneInput, platformInput;
    private TextView platformTv, repayDateTv, stageNumTv, noticeTv;
    private View deleteBtn, saveBtn, oneKeyImportLayout;
    private TextView titleTv;
    private String importUrl;
    private DAMEditCashLoanPresenter presenter;
    private DAMBaseDialog discardDialog, deleteDialog;
    private TimePickerView repayDatePicker;
    private OptionsPickerView stageNumPicker, noticePicker;
    private DamActivityEditCashLoanBinding binding;
    /**
     * Each object is bound to one row in initData. Later setRightValue and setRightCLickEnable
     * calls update that row through the binding.
     */
    private InitShowInfo platformInfo, repayDateInfo, stageInfo, noticeInfo, phoneInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Presenter must exist before initData, and presenter.onSubmit() inside updateTitleAndButtons
        // runs last, after every view, watcher and binding value is in place.
        binding = DataBindingUtil.setContentView(this, R.layout.dam_activity_edit_cash_loan);
        presenter = new DAMEditCashLoanPresenter(this);
        initViews();
        initData();
        bindListeners();
        updateTitleAndButtons();
    }

    /**
     * Each row layout carries its own inputEt, inputTv and divide children, so every widget is
     * looked up inside its row rather than on the activity.
     */
    private void initViews() {
        reloadTv = (TextView) findViewById(R.id.tvReload);
        dataView = findViewById(R.id.svData);
        titleTv = (TextView) findViewById(R.id.title_tv);
        oneKeyImportLayout = findViewById(R.id.one_key_import_layout);
        deleteBtn = findViewById(R.id.delete_btn);
        saveBtn = findViewById(R.id.save_btn);
        rentPlatformLayout = findViewById(R.id.rent_platform_layout);
        rentPlatformEditLayout = findViewById(R.id.rent_platform_layout_edit);
        repayDateLayout = findViewById(R.id.repay_date_layout);
        stageNumCurNumLayout = findViewById(R.id.stageNum_curNum_layout);
        // If formatting the attention text with the app_name resource throws, the same format
        // string is filled with a fixed literal name instead.
        try{
            ((TextView) binding.lineView.findViewById(R.id.edit_attention)).setText(String.format(getResources().getString(R.string.default_attention_string),getResources().getString(R.string.app_name)));
        }catch (Exception ignored){
            ((TextView) binding.lineView.findViewById(R.id.edit_attention)).setText(String.format(getResources().getString(R.string.default_attention_string),"信用卡管家"));
        }
        noticeLayout = findViewById(R.id.notice_layout);
        noticePhoneNumLayout = findViewById(R.id.notice_phone_num_layout);
        moneyInput = (EditText) findViewById(R.id.money_layout).findViewById(R.id.inputEt);
        platformTv = (TextView) rentPlatformLayout.findViewById(R.id.inputTv);
        platformInput = (EditText) rentPlatformEditLayout.findViewById(R.id.inputEt);
        repayDateTv = (TextView) repayDateLayout.findViewById(R.id.inputTv);
        stageNumTv = (TextView) stageNumCurNumLayout.findViewById(R.id.inputTv);
        noticeTv = (TextView) noticeLayout.findViewById(R.id.inputTv);
        phoneInput = (EditText) noticePhoneNumLayout.findViewById(R.id.inputEt);
        stageNumCurNumLayout.findViewById(R.id.divide).setVisibility(View.GONE);

    }

    /**
     * Sends every row, button and the back icon to onClick, then adds a watcher that resizes the
     * money text.
     */
    private void bindListeners() {
        reloadTv.setOnClickListener(this);
        deleteBtn.setOnClickListener(this);
        saveBtn.setOnClickListener(this);
        oneKeyImportLayout.setOnClickListener(this);
        findViewById(R.id.back_iv).setOnClickListener(this);

        rentPlatformLayout.setOnClickListener(this);
        rentPlatformEditLayout.setOnClickListener(this);
        repayDateLayout.setOnClickListener(this);
        stageNumCurNumLayout.setOnClickListener(this);
        noticeLayout.setOnClickListener(this);

        // The size is set here as well because the watcher below only reacts to later edits: 17
        // while the field is empty and showing its hint, 24 once it holds text.
        if (TextUtils.isEmpty(moneyInput.getText().toString())) {
            moneyInput.setTextSize(17);
        } else {
            moneyInput.setTextSize(24);
        }
        // This is the second watcher on moneyInput. initData runs earlier and has already attached
        // a TwoTextWatcher.
        moneyInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    moneyInput.setTextSize(17);
                } else {
                    moneyInput.setTextSize(24);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Feeds the intent extras accountId (default -1), product_name, product_code and import_url to
     * the presenter, then sets input rules and binds the five row objects.
     */
    private void initData() {
        String productName = getIntent().getStringExtra("product_name");
        // Any exception from these presenter calls is printed and swallowed, so the row setup
        // below still runs.
        try {
            presenter.applyAccountProduct(getIntent().getLongExtra("accountId", -1), productName, getIntent().getStringExtra("product_code"));
            presenter.submitNewLoan(getIntent().getStringExtra("import_url"));
            presenter.reset();
        } catch (Exception e) {
            e.printStackTrace();
        }
        rentPlatformLayout.setVisibility(presenter.isCustomProduct() ? View.GONE : View.VISIBLE);
        rentPlatformEditLayout.setVisibility(presenter.isCustomProduct() ? View.VISIBLE : View.GONE);
        // The money field accepts decimal numbers, and the phone field takes phone input capped at
        // 11 characters.
        moneyInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        moneyInput.addTextChangedListener(new TwoTextWatcher(moneyInput));
        phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
        phoneInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        noticePhoneNumLayout.findViewById(R.id.divide).setVisibility(View.GONE);
        // The one-key import row shows only while the presenter holds a non-empty url.
        updateOneKeyImportVisibility();
        importUrl = "";

        // Only the platform and repay-date rows are seeded from the presenter here. The other
        // three get null for that argument and are filled later by setRightValue in fillViews.
        platformInfo = new InitShowInfo("借款平台",null,"请输入贷款平台",presenter.getProductName());
        repayDateInfo = new InitShowInfo("还款日", null, "请选择还款日", presenter.getRepayDate());
        stageInfo = new InitShowInfo("总期数/已还期数",null,"最高36期",null);
        noticeInfo = new InitShowInfo("到期提醒", "短信、应用内提醒", "请选择提醒时间", null);
        phoneInfo = new InitShowInfo("提醒手机", null, "请输入手机号", null);
        binding.moneyItem.setMoney("");
        binding.setRentPlat(platformInfo);
        binding.setRepayDate(repayDateInfo);
        binding.setStageCurNum(stageInfo);
        binding.setNotice(noticeInfo);
        binding.setNoticeNum(phoneInfo);
    }

    private void updateOneKeyImportVisibility() {
        oneKeyImportLayout.setVisibility(DAMStrUtils.isEmpty(presenter.getUrl()) ? View.GONE : View.VISIBLE);
    }

    /**
     * Save is visible in both modes. Delete is offered only when the presenter reports edit mode.
     */
    private void updateTitleAndButtons() {
        if (presenter.isEditMode()) {
            titleTv.setText("编辑账单");
            saveBtn.setVisibility(View.VISIBLE);
            deleteBtn.setVisibility(View.VISIBLE);
        } else {
            titleTv.setText("创建账单");
            saveBtn.setVisibility(View.VISIBLE);
            deleteBtn.setVisibility(View.GONE);
        }
        presenter.onSubmit();
    }

    /**
     * Opens a year/month/day picker that starts at the presenter's repay date when it parses as
     * yyyy-MM-dd, and otherwise at today.
     */
    public void showRepayDatePicker() {
        CMMKeyboardUtil.hideKeyboard(this);
        Calendar selectedDate = Calendar.getInstance();
        Date originDate = DAMDateFormatUtils.parseDate(presenter.getRepayDate(), "yyyy-MM-dd");
        if (originDate != null) {
            // Date.getYear counts years from 1900, so adding 1900 gives the calendar year.
            // Date.getMonth is zero-based, as Calendar.MONTH is, so it is copied unchanged.
            selectedDate.set(Calendar.YEAR, originDate.getYear() + 1900);
            selectedDate.set(Calendar.MONTH, originDate.getMonth());
            selectedDate.set(Calendar.DATE, originDate.getDate());
        }
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // The range runs from now to the same moment ten years ahead.
        endDate.set(Calendar.YEAR, endDate.get(Calendar.YEAR) + 10);
        // The picker is built once, so the start date and range are fixed at first open. Later
        // opens reuse it and keep the last wheel position.
        if (repayDatePicker == null) {
            repayDatePicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // Only repayDateTv is updated here. The presenter is not told, so getRepayDate
                    // reads the date back from this TextView.
                    repayDateTv.setText(presenter.formatDate(date));
                    repayDateTv.setTextColor(getResources().getColor(R.color.edit_creditcard_black));
                }
            }).setType(new boolean[]{true, true, true, false, false, false})
                    .setTitleText("首次还款日期")
                    .setTitleColor(0xff333333)
                    .setTitleSize(17)
                    .setTitleBgColor(0xffffffff)
                    .setBgColor(0xfff6f6f6)
                    .setSubmitText("完成")
                    .setSubCalSize(15)
                    .setSubmitColor(0xff0093ed)
                    .setCancelColor(0xff0093ed)
                    .setTextColorOut(0xffafafaf)
                    .setTextColorCenter(0xff000000)
                    .setLabel("年", "月", "日", "", "", "")
                    .isCenterLabel(false)
                    .setDividerColor(0xffcfcfcf)
                    .setContentSize(20)
                    .setDate(selectedDate)
                    .setRangDate(startDate, endDate)
                    .setBackgroundId(0x7b000000)
                    .setDecorView((ViewGroup) null)
                    .build();
        }
        repayDatePicker.show();
    }

    /**
     * Opens a two-column picker for the total number of stages and the number already repaid,
     * built once and reused.
     */
    public void showStageCurNumPicker() {
        CMMKeyboardUtil.hideKeyboard(this);
        if (stageNumPicker == null) {
            int originCurNumIndex = 0;
            // Presenter counts are 1-based and wheel indexes 0-based. A stage count of 12 starts
            // at index 11, and a count of 0 or less is clamped to index 0.
            if (presenter.getCurrentNum() - 1 >= 0) {
                originCurNumIndex = presenter.getCurrentNum() - 1;
            }
            int stageIndex = 0;
            if (presenter.getStageNum() - 1 >= 0) {
                stageIndex = presenter.getStageNum() - 1;
            }
            stageNumPicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // The wheel indexes get 1 added back before they are stored. The label is read
                    // only after both values are set, and the two validate calls then run on the
                    // new values.
                    presenter.setStageNum(options1 + 1);
                    presenter.setCurrentNum(options2 + 1);
                    stageNumTv.setText(presenter.getStageLabel());
                    stageNumTv.setTextColor(getResources().getColor(R.color.edit_creditcard_black));
                    presenter.validateStageNum();
                    presenter.validateCurrentNum();
                }
            }).setLayoutRes(R.layout.dam_picker_stage_cur_num, new CustomListener() {
                @Override
                public void customLayout(View v) {
                    // The custom layout replaces the stock buttons. finishTv hands the current
                    // wheel positions to the select listener above through returnData, then closes
                    // the picker.
                    v.findViewById(R.id.finishTv).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            stageNumPicker.returnData();
                            stageNumPicker.dismiss();
                        }
                    });
                }
            }).setContentTextSize(20)
                    .setDividerColor(0xffcfcfcf)
                    .setSelectOptions(stageIndex, originCurNumIndex)
                    .setTitleBgColor(0xffffffff)
                    .setBgColor(0xfff6f6f6)
                    .setTextColorCenter(0xff000000)
                    .setTextColorOut(0xffafafaf)
                    .isCenterLabel(false)
                    .setLabels("", "", "")
                    .setBackgroundId(0x7b000000)
                    .build();
            // The option lists are supplied once, right after build, so they are not refreshed on
            // later opens.
            stageNumPicker.setPicker(presenter.getStageNumOptions(), presenter.getStageOptions());
        }
        stageNumPicker.show();
    }

    /**
     * Opens the reminder picker, with one column for the days before the due date and one for the
     * time of day. Its starting indexes come from the presenter, and it is built once.
     */
    public void showRemindPicker() {
        CMMKeyboardUtil.hideKeyboard(this);
        if (noticePicker == null) {
            int dayIndex = presenter.getRemindIndex();
            int timeIndex = presenter.getRepayCycleIndex();
            noticePicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // The label is built from the raw indexes. The presenter then stores the day
                    // index directly and receives the time resolved from its index through
                    // updateLoan.
                    noticeTv.setText(presenter.getRemindText(options1, options2));
                    noticeTv.setTextColor(getResources().getColor(R.color.edit_creditcard_black));
                    presenter.setRemindBeforeDay(options1);
                    presenter.updateLoan(presenter.getRemindTimeByIndex(options2));
                }
            }).setTitleText("到期提醒")
                    .setTitleColor(0xff333333)
                    .setTitleSize(17)
                    .setSubmitText("完成")
                    .setSubCalSize(15)
                    .setSubmitColor(0xff0093ed)
                    .setCancelColor(0xff0093ed)
                    .setContentTextSize(20)
                    .setDividerColor(0xffcfcfcf)
                    .setSelectOptions(dayIndex, timeIndex)
                    .setTitleBgColor(0xffffffff)
                    .setBgColor(0xfff6f6f6)
                    .setTextColorCenter(0xff000000)
                    .setTextColorOut(0xffafafaf)
                    .isCenterLabel(false)
                    .setLabels("", "", "")
                    .setBackgroundId(0x7b000000)
                    .build();
            // setNPicker fills the two columns as independent lists, so any day index can pair
            // with any time index.
            noticePicker.setNPicker(presenter.getRemindDayOptions(), presenter.getRemindTimeOptions(), null);
        }
        noticePicker.show();
    }

    @Override
    public void enablePlatformClick() {
        platformInfo.setRightCLickEnable(true);
    }

    /**
     * Copies the presenter's loaded loan into the bound row objects and the money field. Platform
     * clicks are enabled only for custom products.
     */
    public void fillViews() {
        platformInfo.setRightCLickEnable(presenter.isCustomProduct());
        binding.moneyItem.setMoney(presenter.getPaymentText());
        // The amount is written both to the binding and to the EditText, and the cursor is moved
        // to the end of the text so typing continues after it.
        binding.moneyItem.moneyInput.setText(presenter.getPaymentText());
        binding.moneyItem.moneyInput.setSelection(presenter.getPaymentText().length());
        platformInfo.setRightValue(presenter.getProductName());
        repayDateInfo.setRightValue(presenter.getRepayDate());
        stageInfo.setRightValue(presenter.getStageText());
        noticeInfo.setRightValue(presenter.getRemindText());
        phoneInfo.setRightValue(presenter.getRemindMobile());
    }

    /**
     * The back icon and the system back key both go through presenter.checkAndSave, which decides
     * between closing and showing the save dialog.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tvReload) {
            presenter.loadLoan(true);
        } else if (i == R.id.delete_btn) {
            PointSDK.trackEvent("DETAIL_OTHERBILL_EDIT_DELETE");
            showDeleteDialog();
        } else if (i == R.id.save_btn) {
            presenter.onSaveClicked();
        } else if (i == R.id.back_iv) {
            presenter.checkAndSave();
        } else if (i == R.id.one_key_import_layout) {
            DebtAssetSDKManager.getListener().handlerUrl(this, presenter.getUrl());
        } else if (i == R.id.rent_platform_layout) {
            Intent intent = new Intent(this, DAMLoanListActivity.class);
            intent.putExtra("is_for_select_name", true);
            // Request code 1013 is matched in onActivityResult to apply the chosen platform.
            startActivityForResult(intent, 1013);
        } else if (i == R.id.repay_date_layout) {
            showRepayDatePicker();
        } else if (i == R.id.stageNum_curNum_layout) {
            showStageCurNumPicker();
        } else if (i == R.id.notice_layout) {
            showRemindPicker();
        }
    }

    /**
     * On a successful platform pick, the presenter takes the new product and import url, and the
     * platform label and one-key import row are refreshed. A cancelled result or null data changes
     * nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1013 && resultCode == RESULT_OK) {
            if (data != null) {
                presenter.setProduct(data.getStringExtra("product_name"), data.getStringExtra("product_code"));
                presenter.submitNewLoan(data.getStringExtra("import_url"));
                platformInfo.setRightValue(presenter.getProductName());
                updateOneKeyImportVisibility();
            }
        }
    }

    /**
     * super is not called, so the back key never finishes the page directly. Closing happens only
     * through closePage, from checkAndSave or the dialogs.
     */
    @Override
    public void onBackPressed() {
        presenter.checkAndSave();
    }

    /**
     * The detail reaches the presenter only when non-null. showDetail turns a null detail into the
     * "no data" failure state.
     */
    @Override
    public void onLoadDetailSuccess(LoanDetail detail) {
        if (detail != null) {
            presenter.setLoanDetail(detail);
        }
        showDetail(detail);
    }

    /**
     * A null error falls back to a generic message.
     */
    @Override
    public void onLoadDetailFail(WacError error) {
        if (error == null) {
            showLoadFail("未知错误");
        } else {
            showLoadFail(error.getErrorMessage());
        }
    }

    /**
     * Hides the form and turns reloadTv into a non-clickable status line with an animated top
     * drawable.
     */
    @Override
    public void showLoading() {
        dataView.setVisibility(View.GONE);
        reloadTv.setVisibility(View.VISIBLE);
        reloadTv.setText(R.string.cd_is_refreshing_bill_list);
        reloadTv.setTextColor(getResources().getColor(R.color.card_detail_red));
        reloadTv.setClickable(false);
        // The failure image a load error put on top is swapped back for the loading one.
        if (loadingImage == null) {
            loadingImage = reloadTv.getCompoundDrawables()[1];
        }
        // The stored image is restored before the animation is read, so the AnimationDrawable cast
        // sees the loading drawable and not fail_sad.
        reloadTv.setCompoundDrawablesWithIntrinsicBounds(null, loadingImage, null, null);
        if (loadingAnimation == null) {
            loadingAnimation = (AnimationDrawable) reloadTv.getCompoundDrawables()[1];
        }
        loadingAnimation.start();
    }

    /**
     * Makes reloadTv clickable, so a tap reaches onClick and calls presenter.loadLoan(true). A
     * null or empty message becomes "" before the fixed reload prompt is appended.
     */
    public void showLoadFail(String msg) {
        dataView.setVisibility(View.GONE);
        reloadTv.setVisibility(View.VISIBLE);
        reloadTv.setClickable(true);
        String s = StrUtils.isEmpty(msg) ? "" : msg;
        reloadTv.setText(s.concat("\n \u70b9\u51fb\u91cd\u65b0\u52a0\u8f7d"));
        reloadTv.setTextColor(getResources().getColor(R.color.black_deep));
        if (loadingAnimation != null) {
            loadingAnimation.stop();
        }
        reloadTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.fail_sad, 0, 0);
    }

    /**
     * A null detail is treated as a load failure. Otherwise the form is shown, the animation is
     * stopped and released, and fillViews copies in the data.
     */
    public void showDetail(LoanDetail detail) {
        if (detail == null) {
            showLoadFail("无数据");
        } else {
            dataView.setVisibility(View.VISIBLE);
            reloadTv.setVisibility(View.GONE);
            reloadTv.setClickable(false);
            if (loadingAnimation != null) {
                loadingAnimation.stop();
                loadingAnimation = null;
            }
            fillViews();
        }
    }

    /**
     * isRetry means the verification code was rejected. The dialog stays open for another try, and
     * only a real success sets RESULT_OK with no data, posts the refresh event and closes.
     */
    @Override
    public void onCreateSuccess(AccountIdData data) {
        if (data.isRetry()) {
            showToast("验证码错误，请重新输入！");
        } else {
            showToast("创建成功");
            if (verifyCodeDialog != null)
                verifyCodeDialog.dismiss();
            setResult(Activity.RESULT_OK);
            postRefreshEvent();
            closePage();
        }
    }

    @Override
    public void onCreateFail(WacError error) {
        // The error is dereferenced without a null check. An empty message falls back to a generic
        // one, and a retry suffix is added.
        String msg = error.getErrorMessage();
        msg = (StrUtils.isEmpty(msg) ? "未知错误" : msg) + ",请重试";
        showToast(msg);
    }

    /**
     * The result intent carries isHide false and the accountId, while onDeleteSuccess sends isHide
     * true, so the caller can tell an update from a delete.
     */
    @Override
    public void onUpdateSuccess(AccountIdData data) {
        if (data.isRetry()) {
            showToast("验证码错误，请重新输入！");
        } else {
            showToast("修改成功");
            if (verifyCodeDialog != null)
                verifyCodeDialog.dismiss();
            Intent intent = new Intent();
            intent.putExtra("isHide", false);
            intent.putExtra("accountId", data.getAccountId());
            setResult(Activity.RESULT_OK, intent);
            postRefreshEvent();
            closePage();
        }
    }

    @Override
    public void onUpdateFail(WacError error) {
        String msg = error.getErrorMessage();
        msg = (StrUtils.isEmpty(msg) ? "未知错误" : msg) + ",请重试";
        showToast(msg);
    }

    @Override
    public void onSendVerifyCodeFail(WacError error) {
        String msg = error.getErrorMessage();
        msg = (StrUtils.isEmpty(msg) ? "未知错误" : msg) + ",请重试";
        showToast(msg);
    }

    /**
     * isRemind is true on the resend path from the open dialog, so only the first send opens the
     * dialog. The countdown restarts on every successful send.
     */
    @Override
    public void onSendVerifyCodeSuccess(JsonBoolean b, boolean isRemind) {
        if(!isRemind) {
            showVerifyCodeDialog();
        }
        presenter.startVerifyCountdown();
    }

    @Override
    public void onDeleteSuccess(JsonBoolean b) {
        showToast("删除成功");
        Intent intent = new Intent();
        intent.putExtra("isHide", true);
        setResult(Activity.RESULT_OK, intent);
        postRefreshEvent();
        closePage();
    }

    @Override
    public void showVerifyCodeDialog() {
        verifyCodeDialog = new DamVerifyCodeDialog(this, getPhone());
        // phone.length() - phone.substring(3).length() is always 3, so an 11-digit number keeps
        // its first three and last four digits around four asterisks. The expression needs at
        // least seven characters for substring(7).
        String phone = getPhone();
        // keep the first three digits and everything from the eighth on, mask the rest
        String maskedPhone = phone.substring(0, phone.length() - phone.substring(3).length()) + "****" + phone.substring(7);
        verifyCodeDialog.setContent("验证码已发送至".concat(maskedPhone));
        verifyCodeDialog.setClickListener(new DamVerifyCodeDialog.DialogBtnClick() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm(String vcode) {
                // The entered code goes back to the presenter for the pending submit. Resend asks
                // for a new code with isRemind set to true.
                presenter.submitWithVerify(vcode);
            }

            @Override
            public void onResend(String phone) {
                presenter.sendVerifyCode(true, phone);
            }
        });
        verifyCodeDialog.show();
    }

    @Override
    public void onDeleteFail(WacError error) {
        String msg = error.getErrorMessage();
        msg = (StrUtils.isEmpty(msg) ? "未知错误" : msg) + ",请重试";
        showToast(msg);
    }

    /**
     * The keyboard is hidden first so it does not stay over the loading dialog.
     */
    @Override
    public void showLoadingDialog() {
        CMMKeyboardUtil.hideKeyboard(this);
        DAMLoadingDialogUtils.showLoading(this);
    }

    @Override
    public void hideLoadingDialog() {
        DAMLoadingDialogUtils.hideLoading(this);
    }

    @Override
    public String getMoney() {
        return moneyInput.getText().toString();
    }

    /**
     * Returns the text of whichever platform row is visible, or null if neither is.
     */
    @Override
    public String getPlatformName() {
        return rentPlatformEditLayout.getVisibility() == View.VISIBLE ? platformInput.getText().toString() : (rentPlatformLayout.getVisibility() == View.VISIBLE ? platformTv.getText().toString() : null);
    }

    @Override
    public String getRepayDate() {
        return repayDateTv.getText().toString();
    }

    /**
     * This getter and the three below return presenter state rather than widget text, because the
     * pickers store their choices in the presenter.
     */
    @Override
    public int getStageNum() {
        return presenter.getStageIndex();
    }

    @Override
    public int getCurNum() {
        return presenter.getCurrentIndex();
    }

    @Override
    public int getRemindDay() {
        return presenter.getRemindIndex();
    }

    @Override
    public String getRemindTime() {
        return presenter.getRemindTimeOption();
    }

    @Override
    public String getPhone() {
        return phoneInput.getText().toString();
    }

    /**
     * The buttons are swapped from their names: confirm discards the changes and closes, and
     * cancel saves through onSaveClicked. The dialog is built once, but its texts and listener are
     * set again on every show.
     */
    @Override
    public void showSaveDialog() {
        if (discardDialog == null) {
            discardDialog = new DAMBaseDialog(this, "", "内容有修改，需要保存吗？", false);
        }
        discardDialog.setCancelable(true);
        discardDialog.setConfirmText("放弃修改");
        discardDialog.setCancelText("保存");
        discardDialog.setDialogClickListener(new DAMBaseDialog.DialogClick() {
            @Override
            public void onCancel() {
                presenter.onSaveClicked();
            }

            @Override
            public void onConfirm() {
                closePage();
            }
        });
        discardDialog.show();
    }

    /**
     * Confirming does not delete directly. It calls presenter.requestAccountId, and the page
     * closes later in onDeleteSuccess.
     */
    public void showDeleteDialog() {
        if (deleteDialog == null) {
            deleteDialog = new DAMBaseDialog(this, "删除账单", "所有账单数据将会删除，确认删除账单？", false);
        }
        deleteDialog.setCancelable(true);
        deleteDialog.setConfirmText("确认删除");
        deleteDialog.setCancelText("取消");
        deleteDialog.setDialogClickListener(new DAMBaseDialog.DialogClick() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                presenter.requestAccountId();
            }
        });
        deleteDialog.show();
    }

    public void getFocus(View v) {
        v.requestFocus();
    }

    @Override
    public void showToast(String s) {
        DAMToastUtils.show(this, s);
    }

    /**
     * reloadTv is visible during loading and after a failure, so this is true whenever it is not
     * visible, which is the state showDetail leaves.
     */
    @Override
    public boolean isDataLoaded() {
        return reloadTv.getVisibility() != View.VISIBLE;
    }

    /**
     * Every success path posts this event before closePage, so listeners refresh their credit-card
     * data.
     */
    public void postRefreshEvent() {
        EventBus.getDefault().post(new DAMRefreshCreditCardEvent());
    }

    /**
     * Hides the keyboard before finishing.
     */
    @Override
    public void closePage() {
        CMMKeyboardUtil.hideKeyboard(this);
        finish();
    }

    /**
     * The verify-code dialog is dismissed and released after the activity finishes, so it does not
     * outlive the page.
     */
    @Override
    public void finish() {
        super.finish();
        if (verifyCodeDialog != null) {
            verifyCodeDialog.dismiss();
            verifyCodeDialog = null;
        }
    }
}
