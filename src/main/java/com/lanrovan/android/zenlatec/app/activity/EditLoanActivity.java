/*
 * Drives the screen for creating or editing a loan bill: the activity holds the views and passes
 * decisions and form state to an EditLoanPresenter, which answers through the EditLoanView
 * callbacks. onCreate finds the views, hands the intent extras to the presenter, configures the
 * rows, then picks create or edit mode and asks the presenter to load data. While loading, the
 * reload text view stands in for the form, showing either an animated drawable or an error prompt;
 * a loaded LoanDetail fills every row. Save, delete and back go through the presenter, and each
 * success callback sets a result, posts a refresh event on the EventBus and finishes.
 */
package com.lanrovan.android.zenlatec.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.jalvotra.point.PointSDK;
import com.zenlatec.R;
import com.lanrovan.android.zenlatec.app.base.DAMBaseActivity;
import com.lanrovan.android.zenlatec.app.base.widget.TwoTextWatcher;
import com.lanrovan.android.zenlatec.app.base.widget.dialog.DAMBaseDialog;
import com.lanrovan.android.zenlatec.app.presenter.EditLoanPresenter;
import com.lanrovan.android.zenlatec.app.view.EditLoanView;
import com.lanrovan.android.zenlatec.app.vo.JsonBoolean;
import com.lanrovan.android.zenlatec.app.vo.LoanDetail;
import com.lanrovan.android.zenlatec.entity.AccountIdData;
import com.lanrovan.android.zenlatec.event.DAMRefreshCreditCardEvent;
import com.lanrovan.android.zenlatec.utils.CMMKeyboardUtil;
import com.lanrovan.android.zenlatec.utils.DAMDateFormatUtils;
import com.lanrovan.android.zenlatec.utils.DAMLoadingDialogUtils;
import com.lanrovan.android.zenlatec.utils.DAMToastUtils;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.wacvolley.toolbox.WacError;

import de.greenrobot.event.EventBus;

import java.util.Calendar;
import java.util.Date;

/**
 * 贷款账单编辑页面
 */
public class EditLoanActivity extends DAMBaseActivity implements View.OnClickListener, EditLoanView {
    /**
     * Holds the form's model (mode, picked cycle, advanced-section state); built in onCreate
     * before any other step, since most methods here read from it.
     */
    private EditLoanPresenter presenter;

    /**
     * Doubles as the loading indicator and the error/retry prompt; isDataVisible treats it being
     * visible as "form hidden".
     */
    private TextView reloadTv;
    private View dataView;
    /**
     * Set lazily in showRefreshing from the top compound drawable and cleared in showLoanDetail,
     * so each refresh picks up the drawable that was just reinstalled.
     */
    AnimationDrawable refreshAnimation;
    /**
     * Captured once in initViews because showError swaps the top drawable for fail_sad;
     * showRefreshing puts this one back.
     */
    private Drawable refreshDrawable;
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
    private View selectFillLayout;
    private View showHideProLayout;

    private EditText loanNameEt;
    private EditText yourNameEt;
    private EditText billMoneyEt;
    private TextView repayDayTv;
    private TextView repayCycleTv;
    private EditText periodsEt;
    private EditText nowPeriodEt;
    private EditText remarkEt;
    private TextView showHideProTv;

    /**
     * Built once on first use and reused, so its initial date is taken only on that first build.
     */
    private TimePickerView repayDatePicker;
    private OptionsPickerView cyclePicker;

    /**
     * Created once and reused; its labels and listener are reapplied on every show.
     */
    private DAMBaseDialog unsavedChangesDialog;
    private DAMBaseDialog deleteDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dam_activity_edit_loan);

        presenter = new EditLoanPresenter(EditLoanActivity.this);
        // Views must be found before initData, which sets input types, hints and click listeners
        // on them.
        initViews();
        // initData must run before initTitleAndButtons, because isEditMode() is asked only after
        // setArguments/init. presenter.loadData() is called last, once views, data and listeners are
        // ready.
        initData();
        bindListeners();
        initTitleAndButtons();
    }

    private void initViews() {
        reloadTv = (TextView) findViewById(R.id.tvReload);
        // Index 1 of getCompoundDrawables is the top drawable (left, top, right, bottom order).
        refreshDrawable = reloadTv.getCompoundDrawables()[1];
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

    /**
     * Every row-level click goes to onClick here, while the two picker rows get their own
     * listeners in initData.
     */
    private void bindListeners() {
        reloadTv.setOnClickListener(this);
        deleteBtn.setOnClickListener(this);
        saveBtn.setOnClickListener(this);
        showHideProLayout.setOnClickListener(this);
        findViewById(R.id.back_iv).setOnClickListener(this);
    }

    /**
     * Passes the launch extras to the presenter, then sets up each row's input rules, titles and
     * hints with empty content.
     */
    private void initData() {
        try {
            // 从页面跳转传递信息到presenter层
            presenter.initLoanDetail(getIntent().getLongExtra("accountId", -1), getIntent().getStringExtra("product_name"), getIntent().getStringExtra("product_code"));
            // Any exception from the presenter setup is only printed, so the row setup below still
            // runs and the screen opens either way.
            presenter.resetModel();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Decimal flag plus number class lets the amount take a fractional part; the two period
        // fields accept digits only.
        billMoneyEt.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
        periodsEt.setInputType(InputType.TYPE_CLASS_NUMBER);
        nowPeriodEt.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Caps the remark at 10 characters, matching the hint text set below.
        remarkEt.setFilters(new InputFilter[] {new InputFilter.LengthFilter(10)});

        billMoneyEt.addTextChangedListener(new TwoTextWatcher(billMoneyEt));

        // Rows start empty here; real values arrive later through showBasicInfo or showAllInfo
        // after loading.
        fillInputItem(loanNameLayout, "账单名称", "输入账单名称", "");
        fillInputItem(yourNameLayout, "姓名", "输入您的姓名", "");
        fillInputItem(billMoneyLayout, "每期应还金额", "输入每期应还金额(100-1000万)", "");
        fillTextItem(repayDayLayout, "还款日", "");
        fillTextItem(repayCycleLayout, "还款周期", "");
        // The divider under the cycle row is hidden.
        repayCycleLayout.findViewById(R.id.divide).setVisibility(View.GONE);
        fillInputItem(periodsLayout, "总期数", "输入账单总期数不超过500期", "");
        fillInputItem(nowPeriodLayout, "当前期数", "输入当前账单期数", "");
        fillInputItem(remarkLayout, "备注", "备注不超过10个字", "");

        // The date and cycle rows are read-only text views, so values are only set through their
        // pickers.
        repayDayLayout.findViewById(R.id.inputTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRepayDatePicker();
            }
        });

        repayCycleLayout.findViewById(R.id.inputTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCyclePicker();
            }
        });
    }

    /**
     * Runs after initData so the presenter already holds the launch extras when asked for the
     * mode; only the delete button differs between modes.
     */
    private void initTitleAndButtons() {
        if (presenter.isEditMode()) {
            titleTv.setText("编辑账单");
            saveBtn.setVisibility(View.VISIBLE);
            deleteBtn.setVisibility(View.VISIBLE);
        } else {
            titleTv.setText("创建账单");
            saveBtn.setVisibility(View.VISIBLE);
            deleteBtn.setVisibility(View.GONE);
        }
        // Loading starts last, once every view, listener and the mode are in place.
        presenter.loadData();
    }

    /**
     * 还款日期选择
     */
    public void showRepayDatePicker() {
        // 关闭虚拟键盘
        CMMKeyboardUtil.hideKeyboard(this);

        // 控件初始化日期
        Calendar selectedDate = Calendar.getInstance();
        // A null parse result (empty or unparsable date) leaves the picker on today.
        Date originDate = DAMDateFormatUtils.parseDate(presenter.getRepayDate(), "yyyy-MM-dd");
        if (originDate != null) {
            // Date.getYear counts from 1900, so 1900 is added back; Date.getMonth is already
            // zero-based like Calendar.MONTH, so it is copied as is.
            selectedDate.set(Calendar.YEAR, originDate.getYear() + 1900);
            selectedDate.set(Calendar.MONTH, originDate.getMonth());
            selectedDate.set(Calendar.DAY_OF_MONTH, originDate.getDate());
        }

        // The selectable range runs from now to the same moment ten years on.
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        endDate.set(Calendar.YEAR, endDate.get(Calendar.YEAR) + 10);

        // Only the first call builds the picker, so selectedDate and the range reflect the state
        // at that first opening.
        if (repayDatePicker == null) {
            TimePickerView.Builder builder = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // Only the row text changes here; getRepayDay later reads the date back from
                    // this view.
                    repayDayTv.setText(presenter.formatDate(date));
                }
            }).setType(new boolean[]{true, true, true, false, false, false})
                .setTitleText("首次还款日期")
                .setTitleColor(0xff333333)
                .setTitleSize(17)
                .setTitleBgColor(0xFFFFFFFF)
                .setBgColor(0xFFF6F6F6)
                .setSubmitText("完成")
                .setSubCalSize(15)
                .setSubmitColor(0xff0093ed)
                .setCancelColor(0xff0093ed)
                .setTextColorOut(0xffAFAFAF)
                .setTextColorCenter(0xff000000)
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(0xffCFCFCF)
                .setContentSize(20)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setBackgroundId(0x7b000000)
                .setDecorView((ViewGroup) null);
            // Passing a null decor view leaves the library to choose its own parent.
            repayDatePicker = builder.build();
        }
        repayDatePicker.show();
    }

    /**
     * 选择还款周期
     */
    public void showCyclePicker() {
        // 关闭虚拟键盘
        CMMKeyboardUtil.hideKeyboard(this);

        // 控件初始化还款周期
        if (cyclePicker == null) {
            // A negative index from the presenter means no cycle is known yet, so the wheel starts
            // on option 1; like the picker itself, this is fixed at first build.
            int initIndex = presenter.getRepayCycleIndex() < 0 ? 1 : presenter.getRepayCycleIndex();
            OptionsPickerView.Builder builder = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // The option index is mapped twice: to a display name for the row and to a
                    // cycle value stored in the presenter, which getRepayCycle returns.
                    repayCycleTv.setText(presenter.getRepayCycleName(options1));
                    presenter.setCurRepayCycle(presenter.getRepayCycleValue(options1));
                    // For the unset cycle both period counts are forced to 1.
                    if (presenter.isRepayCycleUnset()) {
                        // 该周期下总期数、当前期数固定为1
                        periodsEt.setText("1");
                        nowPeriodEt.setText("1");
                    }
                    // The period fields are locked for the unset cycle and unlocked for any other,
                    // so switching away re-enables them but keeps the forced 1s.
                    periodsEt.setEnabled(!presenter.isRepayCycleUnset());
                    nowPeriodEt.setEnabled(!presenter.isRepayCycleUnset());
                }
            }).setTitleText("选择提醒周期")
                .setTitleColor(0xff333333)
                .setTitleSize(17)
                .setSubmitText("完成")
                .setSubCalSize(15)
                .setSubmitColor(0xff0093ed)
                .setCancelColor(0xff0093ed)
                .setContentTextSize(20)
                .setDividerColor(0xffCFCFCF)
                .setSelectOptions(initIndex)
                .setTitleBgColor(0xFFFFFFFF)
                .setBgColor(0xFFF6F6F6)
                .setTextColorCenter(0xff000000)
                .setTextColorOut(0xffAFAFAF)
                .isCenterLabel(false)
                .setLabels("", "", "")
                .setBackgroundId(0x7b000000);
            cyclePicker = builder.build();
            // Options are set once after build; a later change in the presenter's names would not
            // reach this picker.
            cyclePicker.setPicker(presenter.getRepayCycleNames());
        }
        cyclePicker.show();
    }

    @Override
    public void showBasicInfo() {
        // The name field is editable only when the presenter marks the product as new.
        loanNameEt.setEnabled(presenter.isNewProduct());
        setInputValue(loanNameLayout, presenter.getProductName());
        setTextValue(repayDayLayout, presenter.getRepayDate());
        setTextValue(repayCycleLayout, presenter.getRepayCycleText());
    }

    /**
     * Fills every row from the presenter; empty values become blank text through the setters
     * below.
     */
    public void showAllInfo() {
        loanNameEt.setEnabled(presenter.isNewProduct());
        // This flips the advanced section each time it runs, so its visibility after loading
        // depends on the presenter's state before the call.
        toggleMoreSettings();
        setInputValue(loanNameLayout, presenter.getProductName());
        setInputValue(yourNameLayout, presenter.getHolder());
        setInputValue(billMoneyLayout, presenter.getPayment());
        setTextValue(repayDayLayout, presenter.getRepayDate());
        setTextValue(repayCycleLayout, presenter.getRepayCycleText());
        setInputValue(periodsLayout, presenter.getStageNumText());
        setInputValue(nowPeriodLayout, presenter.getCurrentNumText());
        setInputValue(remarkLayout, presenter.getDescription());
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Reached only in the error state, since showError makes the text view clickable and
        // showRefreshing and showLoanDetail turn that off.
        if (i == R.id.tvReload) {// 加载异常
            presenter.loadLoan(true);

        } else if (i == R.id.delete_btn) {// 删除贷款
            // The tracking event is sent on tapping delete, before the user confirms.
            PointSDK.trackEvent("DETAIL_OTHERBILL_EDIT_DELETE");
            showDeleteDialog();

        } else if (i == R.id.save_btn) {// 保存账单
            presenter.onSave();

        } else if (i == R.id.back_iv) {// 返回
            presenter.onBack();

        } else if (i == R.id.show_hide_pro_layout) {// 显示/更多完善
            PointSDK.trackEvent("IMPORT_OTHERBILL_MORE_SET");
            toggleMoreSettings();
        }
    }

    /**
     * The presenter flips its flag first; visibility, label and trailing icon are then all read
     * back from it so they stay in step.
     */
    public void toggleMoreSettings() {
        presenter.toggleAdvanced();
        selectFillLayout.setVisibility(presenter.isAdvancedShown() ? View.VISIBLE : View.GONE);
        showHideProTv.setText(presenter.getAdvancedText());
        showHideProTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(presenter.getAdvancedIcon()), null);
    }

    @Override
    public void onBackPressed() {
        // super is not called; leaving goes through the presenter, and finish is reached here only
        // via closeActivity.
        presenter.onBack();
    }

    @Override
    public void onLoanDetailLoaded(LoanDetail loanDetail) {
        // A null detail is not stored, and showLoanDetail then turns it into the "no data" error
        // view.
        if (loanDetail != null) {
            presenter.setLoanDetail(loanDetail);
        }
        showLoanDetail(loanDetail);
    }

    @Override
    public void onLoanDetailFailed(WacError error) {
        // A null error shows a generic message, so the view always ends up in the retry state.
        if (error == null) {
            showError("未知错误");
        } else {
            showError(error.getErrorMessage());
        }
    }

    @Override
    public void showRefreshing() {
        dataView.setVisibility(View.GONE);
        reloadTv.setVisibility(View.VISIBLE);
        reloadTv.setText(R.string.cd_is_refreshing_bill_list);
        reloadTv.setTextColor(getResources().getColor(R.color.card_detail_red));
        reloadTv.setClickable(false);
        reloadTv.setCompoundDrawablesWithIntrinsicBounds(null, refreshDrawable, null, null);
        // Read after the refresh drawable is reinstalled above, so the cast applies to that
        // drawable and not to the fail_sad image.
        if (refreshAnimation == null) {
            refreshAnimation = (AnimationDrawable) reloadTv.getCompoundDrawables()[1];
        }
        refreshAnimation.start();
    }

    /**
     * Hides the form, makes the prompt tappable for a retry and replaces the top drawable with the
     * failure image.
     */
    public void showError(String msg) {
        dataView.setVisibility(View.GONE);
        reloadTv.setVisibility(View.VISIBLE);
        reloadTv.setClickable(true);
        // A null or empty message becomes "", so the text is just the reload hint on a new line.
        if (StrUtils.isEmpty(msg)) {
            msg = "";
        }
        reloadTv.setText(msg.concat("\n 点击重新加载"));
        reloadTv.setTextColor(getResources().getColor(R.color.black_deep));
        reloadTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.fail_sad, 0, 0);
    }

    public void showLoanDetail(LoanDetail loanDetail) {
        // Null detail ends in the error view without touching refreshAnimation.
        if (loanDetail == null) {
            showError("无数据");
            return;
        }
        dataView.setVisibility(View.VISIBLE);
        reloadTv.setVisibility(View.GONE);
        reloadTv.setClickable(false);
        // Expects showRefreshing to have run first so refreshAnimation is set; it is cleared so
        // the next refresh reads the drawable again.
        refreshAnimation.stop();
        refreshAnimation = null;
        showAllInfo();
    }

    @Override
    public void onCreateSuccess(AccountIdData creditCardId) {
        showToast("创建成功");
        setResult(Activity.RESULT_OK);
        postRefreshEvent();
        closeActivity();
    }

    @Override
    public void onCreateFailed(WacError wacError) {
        String msg = wacError.getErrorMessage();
        // An empty server message falls back to a generic one; the retry suffix is always
        // appended. The update and delete failures below use the same pattern.
        showToast(new StringBuilder().append(StrUtils.isEmpty(msg) ? "未知错误" : msg).append(",请重试").toString());
    }

    @Override
    public void onExtraRequestFailed(WacError wacError) {
    }

    @Override
    public String getRemindMobile() {
        return null;
    }

    @Override
    public void onUpdateSuccess(AccountIdData accountIdData) {
        showToast("修改成功");
        Intent data = new Intent();
        // isHide false with the account id tells the caller the bill still exists; delete sends
        // isHide true and no id.
        data.putExtra("isHide", false);
        data.putExtra("accountId", accountIdData.getAccountId());
        setResult(Activity.RESULT_OK, data);
        postRefreshEvent();
        closeActivity();
    }

    @Override
    public void onUpdateFailed(WacError wacError) {
        String msg = wacError.getErrorMessage();
        showToast(new StringBuilder().append(StrUtils.isEmpty(msg) ? "未知错误" : msg).append(",请重试").toString());
    }

    @Override
    public void onJsonResult(JsonBoolean bool, boolean isRetry) {
    }

    @Override
    public void onDeleteSuccess(JsonBoolean bool) {
        showToast("删除成功");
        Intent data = new Intent();
        data.putExtra("isHide", true);
        setResult(Activity.RESULT_OK, data);
        postRefreshEvent();
        closeActivity();
    }

    @Override
    public void onDeleteFailed(WacError wacError) {
        String msg = wacError.getErrorMessage();
        showToast(new StringBuilder().append(StrUtils.isEmpty(msg) ? "未知错误" : msg).append(",请重试").toString());
    }

    @Override
    public void showLoadingDialog() {
        // 关闭虚拟键盘
        CMMKeyboardUtil.hideKeyboard(this);
        DAMLoadingDialogUtils.showLoading(this);
    }

    @Override
    public void hideLoadingDialog() {
        DAMLoadingDialogUtils.hideLoading(this);
    }

    /**
     * Title and hint are set only when non-empty, while the content is always written, so passing
     * "" clears the field.
     */
    private void fillInputItem(View item, String title, String placeHolder, String content) {
        if (item != null) {
            TextView titleTv = (TextView) item.findViewById(R.id.titleTv);
            EditText inputEt = (EditText) item.findViewById(R.id.inputEt);
            if (titleTv != null && !StrUtils.isEmpty(title)) {
                titleTv.setText(title);
            }
            if (inputEt != null && !StrUtils.isEmpty(placeHolder)) {
                inputEt.setHint(placeHolder);
            }
            if (inputEt != null) {
                inputEt.setText(content);
            }
        }
    }

    /**
     * Null or empty content is written as "", so a missing value always clears the field rather
     * than leaving older text.
     */
    private void setInputValue(View item, String content) {
        if (item != null) {
            EditText inputEt = (EditText) item.findViewById(R.id.inputEt);
            if (inputEt != null) {
                if (StrUtils.isEmpty(content)) {
                    content = "";
                }
                inputEt.setText(content);
            }
        }
    }

    /**
     * Unlike fillInputItem, the title is set even when empty.
     */
    private void fillTextItem(View item, String title, String content) {
        if (item != null) {
            TextView titleTv = (TextView) item.findViewById(R.id.titleTv);
            if (titleTv != null) {
                titleTv.setText(title);
            }
            setTextValue(item, content);
        }
    }

    /**
     * Unlike the other row helpers, item is not checked for null.
     */
    private void setTextValue(View item, String content) {
        TextView inputTv = (TextView) item.findViewById(R.id.inputTv);
        if (inputTv != null) {
            if (StrUtils.isEmpty(content)) {
                content = "";
            }
            inputTv.setText(content);
        }
    }

    @Override
    public String getLoanName() {
        return loanNameEt.getText().toString();
    }

    @Override
    public String getUserName() {
        return yourNameEt.getText().toString();
    }

    @Override
    public String getBillMoney() {
        return billMoneyEt.getText().toString();
    }

    @Override
    public String getRepayDay() {
        return repayDayTv.getText().toString();
    }

    @Override
    public int getRepayCycle() {
        // The cycle comes from the presenter, since the cycle row only holds its display name; it
        // is the one last picked.
        return presenter.getCurRepayCycle();
    }

    @Override
    public String getRemindTime() {
        return null;
    }

    @Override
    public int getRemindDay() {
        return 0;
    }

    @Override
    public String getPeriods() {
        return periodsEt.getText().toString();
    }

    @Override
    public String getCurrentPeriod() {
        return nowPeriodEt.getText().toString();
    }

    @Override
    public String getRemark() {
        return remarkEt.getText().toString();
    }

    @Override
    public void showSaveChangesDialog() {
        // The dialog object is reused, and its labels and listener are reset each time before
        // showing.
        if (unsavedChangesDialog == null) {
            unsavedChangesDialog = new DAMBaseDialog(this, "", "内容有修改，需要保存吗？", false);
        }
        unsavedChangesDialog.setCancelable(true);
        unsavedChangesDialog.setCancelText("放弃修改");
        unsavedChangesDialog.setConfirmText("保存");
        // Confirm saves through the presenter, so a failed save leaves the screen open; cancel
        // discards edits and closes.
        unsavedChangesDialog.setDialogClickListener(new DAMBaseDialog.DialogClick() {
            @Override
            public void onConfirm() {
                presenter.onSave();
            }

            @Override
            public void onCancel() {
                closeActivity();
            }
        });
        unsavedChangesDialog.show();
    }

    /**
     * Shown from the delete button; the request is only sent from the dialog's listener.
     */
    public void showDeleteDialog() {
        if (deleteDialog == null) {
            deleteDialog = new DAMBaseDialog(this, "删除账单", "所有账单数据将会删除，确认删除账单？", false);
        }
        deleteDialog.setCancelable(true);
        // The labels are swapped relative to the dialog's callbacks: the button set by
        // setCancelText reads as the delete confirmation and fires onCancel.
        deleteDialog.setCancelText("确认删除");
        deleteDialog.setConfirmText("取消");
        // onConfirm does nothing, so the button labelled by setConfirmText simply closes the
        // dialog.
        deleteDialog.setDialogClickListener(new DAMBaseDialog.DialogClick() {
            @Override
            public void onConfirm() {
            }

            @Override
            public void onCancel() {
                // Runs the delete through the presenter; success and failure come back through
                // onDeleteSuccess and onDeleteFailed.
                presenter.delete();
            }
        });
        deleteDialog.show();
    }

    public void getFocus(View view) {
        view.requestFocus();
    }

    @Override
    public void showToast(String msg) {
        DAMToastUtils.show(this, msg);
    }

    @Override
    public void onPageReady() {
    }

    @Override
    public boolean isDataVisible() {
        // True whenever the reload view is hidden or invisible, that is, once loaded data has
        // replaced the loading or error state.
        return reloadTv.getVisibility() != View.VISIBLE;
    }

    /**
     * 维护成功刷新卡片的资产
     */
    public void postRefreshEvent() {
        // Posts to the default EventBus; any subscriber for this event type receives it.
        EventBus.getDefault().post(new DAMRefreshCreditCardEvent());
    }

    @Override
    public void closeActivity() {
        // 收回虚拟键盘
        CMMKeyboardUtil.hideKeyboard(this);
        finish();
    }
}
