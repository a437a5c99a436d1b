/*
 * Activity that creates or edits a manually entered loan bill and acts as the view for
 * SllEditLoanPresenter, which it builds with itself and then calls back through the
 * SllEditLoanView methods. onCreate wires the form rows, then asks the presenter to refresh, and
 * the presenter's answers arrive as fillNewLoanRows, showLoading, showManualLoanDetail or
 * showError. The getters hand the live form text back to the presenter, and the two pickers write
 * the chosen date and cycle into their rows. A create, update or delete result shows a toast, sets
 * the activity result, calls the shared SllObserver listener once and finishes. The reload text
 * view is both the loading indicator and the tap-to-retry error message, and its visibility is
 * what isFormShown reports.
 */
package com.lanrovan.android.sdkloanlogin.page;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvotra.point.PointSDK;
import com.lanrovan.android.creditbaseui.ui.CbBaseDialog;
import com.lanrovan.android.creditbaseui.utils.CbDialogUtils;
import com.lanrovan.android.creditbaseui.utils.CbPointUtil;
import com.lanrovan.android.sdkloanlogin.R;
import com.lanrovan.android.sdkloanlogin.listener.SllListener;
import com.lanrovan.android.sdkloanlogin.listener.SllObserver;
import com.lanrovan.android.sdkloanlogin.mode.SllRequestCode;
import com.lanrovan.android.sdkloanlogin.pickerview.builder.OptionsPickerBuilder;
import com.lanrovan.android.sdkloanlogin.pickerview.builder.TimePickerBuilder;
import com.lanrovan.android.sdkloanlogin.pickerview.listener.OnOptionsSelectListener;
import com.lanrovan.android.sdkloanlogin.pickerview.listener.OnTimeSelectListener;
import com.lanrovan.android.sdkloanlogin.pickerview.view.OptionsPickerView;
import com.lanrovan.android.sdkloanlogin.pickerview.view.TimePickerView;
import com.lanrovan.android.sdkloanlogin.presenter.SllEditLoanPresenter;
import com.lanrovan.android.sdkloanlogin.ui.TwoTextWatcher;
import com.lanrovan.android.sdkloanlogin.utils.CMMKeyboardUtil;
import com.lanrovan.android.sdkloanlogin.utils.SllDateFormatUtils;
import com.lanrovan.android.sdkloanlogin.view.SllEditLoanView;
import com.lanrovan.android.sdkloanlogin.vo.SllAccountIdData;
import com.lanrovan.android.sdkloanlogin.vo.SllJsonBoolean;
import com.lanrovan.android.sdkloanlogin.vo.SllManualLoanDetail;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.wacvolley.toolbox.WacError;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class SllEditLoanActivity extends Activity implements View.OnClickListener, SllEditLoanView {

    /**
     * Shown in place of the form while loading or after an error; it is clickable only in the
     * error state.
     */
    private TextView reloadTv;
    private View dataView;
    /**
     * Taken from reloadTv's top drawable on the first showLoading and reset to null after a
     * successful load, so the next showLoading reads it again.
     */
    AnimationDrawable refreshAnimation;
    /**
     * The original top drawable of reloadTv, captured once so it can be put back after showError
     * replaces it with the failure image.
     */
    private Drawable loadingImage;

    private TextView titleTv;
    private View deleteBtn;
    private View saveBtn;

    private View loanNameLayout;
    private View yourNameLayout;
    private View billMoneyLayout;
    private View repayDayLayout;
    private View repayCycleLayout;
    private View periodsLayout;
    private View nowPeriodLayout;
    private View remarkLayout;

    private View showHideProLayout;
    private TextView showHideProTv;

    /**
     * Container of the advanced fields that toggleAdvancedFields shows or hides.
     */
    private View selectFillLayout;

    private EditText loanNameEt;
    private EditText yourNameEt;
    private EditText billMoneyEt;
    private EditText periodsEt;
    private EditText nowPeriodEt;
    private EditText remarkEt;
    private TextView repayDayTv;
    private TextView repayCycleTv;

    /**
     * Both pickers are built on first open and then reused, so their initial selection and date
     * range come only from that first build.
     */
    private OptionsPickerView optionsPickerView;
    private TimePickerView timePickerView;
    /**
     * Each dialog is created once, but its labels and click handler are set again on every show.
     */
    private CbBaseDialog unsavedDialog;
    private CbBaseDialog deleteDialog;

    private SllEditLoanPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sll_activity_edit_loan);
        // The presenter must exist before initForm, which calls it at once.
        presenter = new SllEditLoanPresenter(this);
        initViews();
        initForm();
        setListeners();
        // updateActionViews runs last because setupInputRow in initForm writes an empty value into
        // every row; filling rows before that would be wiped.
        updateActionViews();
    }

    private void initViews() {
        reloadTv = (TextView) findViewById(R.id.tvReload);
        dataView = findViewById(R.id.svData);
        titleTv = (TextView) findViewById(R.id.title_tv);
        deleteBtn = findViewById(R.id.delete_btn);
        saveBtn = findViewById(R.id.save_btn);
        loanNameLayout = findViewById(R.id.loan_name_layout);
        yourNameLayout = findViewById(R.id.your_name_layout);
        billMoneyLayout = findViewById(R.id.bill_money_layout);
        repayDayLayout = findViewById(R.id.repay_day_layout);
        repayCycleLayout = findViewById(R.id.repay_cycle_layout);
        periodsLayout = findViewById(R.id.periods_layout);
        nowPeriodLayout = findViewById(R.id.now_period_layout);
        remarkLayout = findViewById(R.id.des_remark_layout);

        // Every row layout holds the same child ids (inputEt, inputTv, titleTv), so each lookup is
        // scoped to its own row.
        loanNameEt = (EditText) loanNameLayout.findViewById(R.id.inputEt);
        yourNameEt = (EditText) yourNameLayout.findViewById(R.id.inputEt);
        billMoneyEt = (EditText) billMoneyLayout.findViewById(R.id.inputEt);
        repayDayTv = (TextView) repayDayLayout.findViewById(R.id.inputTv);
        repayCycleTv = (TextView) repayCycleLayout.findViewById(R.id.inputTv);
        periodsEt = (EditText) periodsLayout.findViewById(R.id.inputEt);
        nowPeriodEt = (EditText) nowPeriodLayout.findViewById(R.id.inputEt);
        remarkEt = (EditText) remarkLayout.findViewById(R.id.inputEt);

        selectFillLayout = findViewById(R.id.select_fill_layout);
        showHideProLayout = findViewById(R.id.show_hide_pro_layout);
        showHideProTv = (TextView) findViewById(R.id.show_hide_pro_tv);
    }

    private void setListeners(){
        reloadTv.setOnClickListener(this);
        deleteBtn.setOnClickListener(this);
        saveBtn.setOnClickListener(this);
        showHideProLayout.setOnClickListener(this);
        findViewById(R.id.back_iv).setOnClickListener(this);
    }

    private void initForm() {
        try {
            // A missing "accountId" extra arrives as -1. Any exception from init or checkExisting is only
            // printed, so the form is still set up.
            presenter.initNewLoan(getIntent().getLongExtra("accountId", -1),
                    getIntent().getStringExtra("product_name"),
                    getIntent().getStringExtra("product_code"));
            presenter.checkExisting();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The money field takes decimals while both period fields take integers only; the remark
        // is capped at 10 characters, matching its hint.
        billMoneyEt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        periodsEt.setInputType(InputType.TYPE_CLASS_NUMBER);
        nowPeriodEt.setInputType(InputType.TYPE_CLASS_NUMBER);
        remarkEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        billMoneyEt.addTextChangedListener(new TwoTextWatcher(billMoneyEt));

        // Each row gets its title, its hint and an empty value; the date and cycle rows are plain
        // text views filled only by the pickers.
        setupInputRow(loanNameLayout, "账单名称", "输入账单名称", "");
        setupInputRow(yourNameLayout, "姓名", "输入您的姓名", "");
        setupInputRow(billMoneyLayout, "每期应还金额", "输入每期应还金额(100-1000万)", "");
        setupTextRow(repayDayLayout, "还款日", "");
        setupTextRow(repayCycleLayout, "还款周期", "");
        // Hides the divider under the repay cycle row.
        repayCycleLayout.findViewById(R.id.divide).setVisibility(View.GONE);
        setupInputRow(periodsLayout, "总期数", "输入账单总期数不超过500期", "");
        setupInputRow(nowPeriodLayout, "当前期数", "输入当前账单期数", "");
        setupInputRow(remarkLayout, "备注", "备注不超过10个字", "");

        repayDayLayout.findViewById(R.id.inputTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePicker();
            }
        });
        repayCycleLayout.findViewById(R.id.inputTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCyclePicker();
            }
        });
    }

    private void updateActionViews() {
        // Only the title and the delete button depend on edit mode; save is visible in both modes.
        if (presenter.isEditMode()) {
            titleTv.setText("编辑账单");
            saveBtn.setVisibility(View.VISIBLE);
            deleteBtn.setVisibility(View.VISIBLE);
        } else {
            titleTv.setText("创建账单");
            saveBtn.setVisibility(View.VISIBLE);
            deleteBtn.setVisibility(View.GONE);
        }
        // The presenter takes over from here and fills the rows through the view callbacks.
        presenter.refreshLoan();
    }

    public void showDatePicker() {
        // Hides the keyboard so it does not cover the picker.
        CMMKeyboardUtil.hideKeyboard(this);
        //时间选择器，可选范围为今天起的10年内
        Calendar selectedDate = Calendar.getInstance();
        // Seeds the picker from the date now shown in the row, read back through
        // presenter.getRepayDate; if it doesn't parse as yyyy-MM-dd, the picker starts on today.
        java.util.Date originDate = SllDateFormatUtils.parseDate(presenter.getRepayDate(), "yyyy-MM-dd");
        if (originDate != null) {
            // Date.getYear counts from 1900, so 1900 is added; Date and Calendar both number
            // months from zero, so the month is passed straight through.
            selectedDate.set(Calendar.YEAR, originDate.getYear() + 1900);
            selectedDate.set(Calendar.MONTH, originDate.getMonth());
            selectedDate.set(Calendar.DAY_OF_MONTH, originDate.getDate());
        }
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // The range runs from now to the same moment ten years on; for example, a start in year Y
        // ends on the same month and day in Y+10.
        endDate.set(Calendar.YEAR, endDate.get(Calendar.YEAR) + 10);
        // Only the first call uses selectedDate and the range; later calls re-show the existing
        // picker unchanged.
        if (timePickerView == null) {
            timePickerView = new TimePickerBuilder(SllEditLoanActivity.this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // The chosen date goes into the row as text, where getRepayDate picks it up
                    // when saving.
                    repayDayTv.setText(presenter.formatDate(date));
                }
            })
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setTitleText("首次还款日期")
                    .setTitleColor(0xff333333)
                    .setTitleTextSize(17)
                    .setWheelBgColor(0xffffffff)
                    .setTitleBgColor(0xfff6f6f6)
                    .setSubmitText("完成")
                    .setSubmitCancelTextSize(15)
                    .setCancelColor(0xff0093ed)
                    .setSubmitColor(0xff0093ed)
                    .setOuterTextColor(0xffafafaf)
                    .setCenterTextColor(0xff000000)
                    .setLabels("年", "月", "日", "", "", "")
                    .setCenterLabel(false)
                    .setDividerColor(0xffcfcfcf)
                    .setDate(selectedDate)
                    .setRangDate(startDate, endDate)
                    .setBackgroundId(0x7b000000)
                    .setDecorView(null)
                    .build();
            timePickerView.show();
        } else {
            timePickerView.show();
        }
    }

    public void showCyclePicker() {
        CMMKeyboardUtil.hideKeyboard(this);
        // The starting option is fixed on first build; a negative stored cycle starts on index 1,
        // while any other value is used directly as the index, for example 3 selects position 3.
        if (optionsPickerView == null) {
            int cycleIndex = presenter.getRepayCycle() < 0 ? 1 : presenter.getRepayCycle();
            optionsPickerView = new OptionsPickerBuilder(SllEditLoanActivity.this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // The label and the stored cycle are both looked up by the same wheel
                    // position.
                    repayCycleTv.setText(presenter.getRepayCycleLabel(options1));
                    presenter.setCurrentRepayCycle(presenter.getRepayCycleByPosition(options1));
                    // When the chosen cycle counts as unset, both period fields are forced to 1
                    // and disabled; picking any other cycle enables them again but keeps their
                    // text.
                    if (presenter.isRepayCycleUnset()) {
                        periodsEt.setText("1");
                        nowPeriodEt.setText("1");
                    }
                    periodsEt.setEnabled(!presenter.isRepayCycleUnset());
                    nowPeriodEt.setEnabled(!presenter.isRepayCycleUnset());
                }
            })
                    .setTitleText("选择提醒周期")
                    .setTitleColor(0xff333333)
                    .setTitleTextSize(17)
                    .setSubmitText("完成")
                    .setSubmitCancelTextSize(15)
                    .setCancelColor(0xff0093ed)
                    .setSubmitColor(0xff0093ed)
                    .setContentTextSize(20)
                    .setDividerColor(0xffcfcfcf)
                    .setSelectedOption(cycleIndex)
                    .setWheelBgColor(0xffffffff)
                    .setTitleBgColor(0xfff6f6f6)
                    .setCenterTextColor(0xff000000)
                    .setOuterTextColor(0xffafafaf)
                    .setCenterLabel(false)
                    .setLabels("", "", "")
                    .setBackgroundId(0x7b000000)
                    .build();
            // The wheel data is set after build and before the first show.
            optionsPickerView.setPickerData(presenter.getRepayCycleList());
            optionsPickerView.show();
        } else {
            optionsPickerView.show();
        }
    }

    @Override
    public void fillNewLoanRows() {
        // The bill name can be typed only for a custom product; otherwise it shows the presenter's
        // product name and stays locked.
        loanNameEt.setEnabled(presenter.isCustomProduct());
        fillInputRow(loanNameLayout, presenter.getProductName());
        fillTextRow(repayDayLayout, presenter.getRepayDate());
        fillTextRow(repayCycleLayout, presenter.getRepayCycleText());
    }

    /**
     * Fills every row from the presenter's loaded values after a detail load succeeds.
     */
    public void populateFields() {
        loanNameEt.setEnabled(presenter.isCustomProduct());
        // toggleAdvancedFields flips the presenter's state on each call, so each populate flips
        // the advanced section once.
        toggleAdvancedFields();
        fillInputRow(loanNameLayout, presenter.getProductName());
        fillInputRow(yourNameLayout, presenter.getHolder());
        fillInputRow(billMoneyLayout, presenter.getPayment());
        fillTextRow(repayDayLayout, presenter.getRepayDate());
        fillTextRow(repayCycleLayout, presenter.getRepayCycleText());
        fillInputRow(periodsLayout, presenter.getStageNumText());
        fillInputRow(nowPeriodLayout, presenter.getCurrentNumText());
        fillInputRow(remarkLayout, presenter.getDescription());
        // In edit mode, logs a page event with the product name under "billid"; any exception is
        // only printed, so logging never stops the form from showing.
        if (presenter.isEditMode()) {
            try {
                if(presenter != null && presenter.getProductName() != null){
                    HashMap<String,String> map = new HashMap<>();
                    map.put("billid",presenter.getProductName());
                    CbPointUtil.logPageEvent("com.lanrovan.android.sdkloanlogin.page.SllEditLoanActivity","编辑账单",map);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tvReload) {
            // Reachable only after an error, since showError is the only place that makes reloadTv
            // clickable.
            presenter.loadLoanDetail(true);

        } else if (i == R.id.delete_btn) {
            // Only records the tap and asks for confirmation; the actual deletion runs in the
            // dialog's confirm handler.
            PointSDK.trackEvent("DETAIL_OTHERBILL_EDIT_DELETE");
            showDeleteDialog();

        } else if (i == R.id.save_btn) {
            presenter.save();

        } else if (i == R.id.back_iv) {
            // The back arrow and the system back key both go through presenter.onBack.
            presenter.onBack();
        } else if (i == R.id.show_hide_pro_layout) {
            PointSDK.trackEvent("IMPORT_OTHERBILL_MORE_SET");
            toggleAdvancedFields();

        }
    }

    public void toggleAdvancedFields() {
        presenter.toggleAdvancedVisible();
        // The presenter owns the advanced-visible state; the view mirrors it in the layout
        // visibility, the button text and the right-hand icon.
        selectFillLayout.setVisibility(presenter.isAdvancedVisible() ? View.VISIBLE : View.GONE);
        showHideProTv.setText(presenter.getAdvancedButtonText());
        showHideProTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(presenter.getAdvancedIconRes()), null);
    }

    @Override
    public void onBackPressed() {
        // The system back key takes the same route as the back arrow.
        presenter.onBack();
    }

    @Override
    public void showManualLoanDetail(SllManualLoanDetail loanDetail) {
        // Only a non-null detail reaches the presenter; a null one falls through to
        // showLoanDetail, which shows "无数据" as an error.
        if (loanDetail != null) {
            presenter.loadDetail(loanDetail);
        }
        showLoanDetail(loanDetail);
    }

    @Override
    public void showError(WacError error) {
        // A null error shows "未知错误" instead of a server message.
        if (error == null) {
            showError("未知错误");
        } else {
            showError(error.getErrMsg());
        }
    }

    @Override
    public void showLoading() {
        // Hides the form and turns reloadTv into a non-clickable loading message.
        dataView.setVisibility(View.GONE);
        reloadTv.setVisibility(View.VISIBLE);
        reloadTv.setText(R.string.sll_is_refreshing_bill_list);
        reloadTv.setTextColor(getResources().getColor(R.color.sll_theme_red));
        reloadTv.setClickable(false);
        // The failure image a load error put on top is swapped back for the loading one.
        if (loadingImage == null) {
            // Captured on the first call, before any showError has replaced the top drawable.
            loadingImage = reloadTv.getCompoundDrawables()[1];
        }
        // Restores the loading image in case an earlier error left the failure image in place.
        reloadTv.setCompoundDrawablesWithIntrinsicBounds(null, loadingImage, null, null);
        if (refreshAnimation == null) {
            // The loading drawable is cast to AnimationDrawable and kept until a successful load
            // clears it.
            refreshAnimation = (AnimationDrawable) reloadTv.getCompoundDrawables()[1];
        }
        refreshAnimation.start();
    }

    public void showError(String msg) {
        dataView.setVisibility(View.GONE);
        reloadTv.setVisibility(View.VISIBLE);
        reloadTv.setClickable(true);

        // A null or empty message leaves only the fixed retry prompt, which always follows on its
        // own line.
        String text = StrUtils.isEmpty(msg) ? "" : msg;
        reloadTv.setText(text.concat("\n \u70b9\u51fb\u91cd\u65b0\u52a0\u8f7d"));
        reloadTv.setTextColor(getResources().getColor(R.color.sll_black_deep));
        // Replaces the top drawable with the failure image; showLoading puts the loading image
        // back.
        reloadTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.sll_fail_sad, 0, 0);
    }

    public void showLoanDetail(SllManualLoanDetail loanDetail) {
        if (loanDetail == null) {
            showError("无数据");
        } else {
            dataView.setVisibility(View.VISIBLE);
            reloadTv.setVisibility(View.GONE);
            reloadTv.setClickable(false);
            // Stops the animation and drops the reference so the next showLoading takes the
            // drawable from reloadTv again.
            refreshAnimation.stop();
            refreshAnimation = null;
            populateFields();
        }
    }

    @Override
    public void showCreateResult(SllJsonBoolean jsonBoolean) {

        showMessage("创建成功");
        // A create returns RESULT_OK with no data, while an update returns the account id and
        // request code and a delete returns isHide set to true.
        setResult(RESULT_OK);
        notifySuccess();
        finishView();
    }

    @Override
    public void showCreateError(WacError error) {
        // All three error handlers build the same text: the server message, or "未知错误" if it is
        // empty, followed by ",请重试".
        String msg = error.getErrMsg();
        msg = StrUtils.isEmpty(msg) ? "未知错误" : msg;
        msg += ",请重试";
        showMessage(msg);
    }

    @Override
    public void showUpdateResult(SllAccountIdData accountIdData) {
        showMessage("修改成功");
        Intent intent = new Intent();
        intent.putExtra("isHide", false);
        // The account id comes from the server response, not from the intent that started this
        // screen.
        intent.putExtra("accountId",accountIdData.getAccountId());
        intent.putExtra("import_type", SllRequestCode.editLoanRequest);
        setResult(RESULT_OK, intent);
        notifySuccess();
        finishView();
    }

    @Override
    public void showUpdateError(WacError error) {
        String msg = error.getErrMsg();
        msg = StrUtils.isEmpty(msg) ? "未知错误" : msg;
        msg += ",请重试";
        showMessage(msg);
    }

    @Override
    public void showDeleteResult(SllJsonBoolean jsonBoolean) {
        showMessage("删除成功");
        Intent intent = new Intent();
        // isHide is true only after a delete; the update result sends false.
        intent.putExtra("isHide", true);
        setResult(RESULT_OK, intent);
        notifySuccess();
        finishView();
    }

    @Override
    public void showDeleteError(WacError error) {
        String msg = error.getErrMsg();
        msg = StrUtils.isEmpty(msg) ? "未知错误" : msg;
        msg += ",请重试";
        showMessage(msg);
    }

    @Override
    public void showProgressDialog() {
        // Hides the keyboard before the blocking progress dialog appears.
        CMMKeyboardUtil.hideKeyboard(this);
        CbDialogUtils.show(this);
    }

    @Override
    public void dismissProgressDialog() {
        CbDialogUtils.dismiss(this);
    }

    /**
     * The title and hint are set only when non-empty, but the value is always written, so calling
     * this clears whatever the row held.
     */
    private void setupInputRow(View layout, String title, String hint, String value) {
        if (layout != null) {
            TextView titleTv = (TextView) layout.findViewById(R.id.titleTv);
            EditText inputEt = (EditText) layout.findViewById(R.id.inputEt);
            if (titleTv != null && !StrUtils.isEmpty(title)) {
                titleTv.setText(title);
            }
            if (inputEt != null && !StrUtils.isEmpty(hint)) {
                inputEt.setHint(hint);
            }
            if (inputEt != null) {
                inputEt.setText(value);
            }
        }
    }

    /**
     * A null or empty value leaves the field blank.
     */
    private void fillInputRow(View layout, String value) {
        if (layout != null) {
            EditText inputEt = (EditText) layout.findViewById(R.id.inputEt);
            if (inputEt != null) {
                inputEt.setText(StrUtils.isEmpty(value) ? "" : value);
            }
        }
    }

    private void setupTextRow(View layout, String title, String value) {
        if (layout != null) {
            TextView titleTv = (TextView) layout.findViewById(R.id.titleTv);
            if (titleTv != null) {
                titleTv.setText(title);
            }
            fillTextRow(layout, value);
        }
    }

    /**
     * The layout must not be null here; setupTextRow checks it before calling, and every other
     * caller passes a row found in initViews.
     */
    private void fillTextRow(View layout, String value) {
        TextView inputTv = (TextView) layout.findViewById(R.id.inputTv);
        if (inputTv != null) {
            inputTv.setText(StrUtils.isEmpty(value) ? "" : value);
        }
    }

    /**
     * These getters read the live widgets, so the presenter sees whatever the user has typed at
     * the moment it asks.
     */
    @Override
    public String getProductName() {
        return loanNameEt.getText().toString();
    }

    @Override
    public String getHolder() {
        return yourNameEt.getText().toString();
    }

    @Override
    public String getPayment() {
        return billMoneyEt.getText().toString();
    }

    @Override
    public String getRepayDate() {
        return repayDayTv.getText().toString();
    }

    @Override
    public int getRepayCycle() {
        // The cycle comes from presenter state that the cycle picker sets, not from the row's
        // text.
        return presenter.getCurrentRepayCycle();
    }

    @Override
    public String getStageNum() {
        return periodsEt.getText().toString();
    }

    @Override
    public String getCurrentNum() {
        return nowPeriodEt.getText().toString();
    }

    @Override
    public String getDescription() {
        return remarkEt.getText().toString();
    }

    @Override
    public void showUnsavedDialog() {
        // The cancel button is labelled save and runs presenter.save; the confirm button is
        // labelled discard and finishes without saving.
        if (unsavedDialog == null) {
            unsavedDialog = new CbBaseDialog(SllEditLoanActivity.this,
                    "", "内容有修改，需要保存吗？", false);
        }
        unsavedDialog.setCancelable(true);
        unsavedDialog.setConfirmText("放弃修改");
        unsavedDialog.setCancelText("保存");
        unsavedDialog.setDialogClick(new CbBaseDialog.DialogClick() {
            @Override
            public void onCancel() {
                presenter.save();
            }

            @Override
            public void onConfirm() {
                finishView();
            }
        });

        unsavedDialog.show();
    }

    public void showDeleteDialog() {

        // Only confirm does anything: it asks the presenter to delete, and the result comes back
        // through showDeleteResult or showDeleteError.
        if (deleteDialog == null) {
            deleteDialog = new CbBaseDialog(SllEditLoanActivity.this,
                    "删除账单", "所有账单数据将会删除，确认删除账单？", false);
        }
        deleteDialog.setCancelable(true);
        deleteDialog.setConfirmText("确认删除");
        deleteDialog.setCancelText("取消");
        deleteDialog.setDialogClick(new CbBaseDialog.DialogClick() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                presenter.deleteLoan();
            }
        });
        deleteDialog.show();
    }

    public void getFocus(View view) {
        // Moves input focus to the given view.
        view.requestFocus();
    }

    @Override
    public void showMessage(String msg) {
        // Short toast used for every result and error message on this screen.
        Toast.makeText(SllEditLoanActivity.this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean isFormShown() {
        // True whenever reloadTv is hidden, that is, when neither the loading state nor the error
        // state is showing.
        return !(reloadTv.getVisibility() == View.VISIBLE);
    }

    public void notifySuccess() {
        // Notifies only once: the listener is cleared right after onSuccess, so any later success
        // finds nothing to call.
        SllListener loginListener = SllObserver.getInstance().getListener();
        if (loginListener != null) {
            loginListener.onSuccess();
            SllObserver.getInstance().setListener(null);
        }
    }

    @Override
    public void finishView() {
        // Hides the keyboard before closing so it does not linger over the screen below.
        CMMKeyboardUtil.hideKeyboard(this);
        finish();
    }

}
