/*
 * Screen for creating or editing a loan bill. It binds a NewEditLoanUIModel to a data-bound layout
 * and collects the amount, product, first repay date, cycle, stage counts, reminder and remark.
 * Saving, deletion and verification go to NewEditLoanPresenter, which calls back through the
 * EditLoanView and DamEditLoanPublicView methods here. Text watchers and picker callbacks write
 * into uiModel, and the getters read uiModel or the inputs back when the presenter builds a
 * request. Successful saves and deletes set the result, post a refresh event on EventBus and
 * finish; request failures show a toast, while a failed detail load shows the reload panel.
 */
package com.lanrovan.android.zenlatec.app.activity;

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
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.jalvotra.point.PointSDK;
import com.zenlatec.R;
import com.zenlatec.databinding.DamActivityEditLoanForKuaidaiBinding;
import com.lanrovan.android.zenlatec.app.base.DAMBaseActivity;
import com.lanrovan.android.zenlatec.app.base.widget.TwoTextWatcher;
import com.lanrovan.android.zenlatec.app.base.widget.dialog.DAMBaseDialog;
import com.lanrovan.android.zenlatec.app.base.widget.dialog.DamCurrentStageNumDialog;
import com.lanrovan.android.zenlatec.app.base.widget.dialog.DamVerifyCodeDialog;
import com.lanrovan.android.zenlatec.app.model.NewEditLoanUIModel;
import com.lanrovan.android.zenlatec.app.view.DamEditLoanPublicView;
import com.lanrovan.android.zenlatec.app.view.EditLoanView;
import com.lanrovan.android.zenlatec.app.vo.JsonBoolean;
import com.lanrovan.android.zenlatec.app.vo.LoanDetail;
import com.lanrovan.android.zenlatec.entity.AccountIdData;
import com.lanrovan.android.zenlatec.event.DAMRefreshCreditCardEvent;
import com.lanrovan.android.zenlatec.utils.CMMKeyboardUtil;
import com.lanrovan.android.zenlatec.utils.DAMDateFormatUtils;
import com.lanrovan.android.zenlatec.utils.DAMLoadingDialogUtils;
import com.lanrovan.android.zenlatec.utils.DAMToastUtils;
import com.lanrovan.android.zenlatec.utils.RepayCycleUtil;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.wacvolley.toolbox.WacError;

import de.greenrobot.event.EventBus;

import java.util.Calendar;
import java.util.Date;

/**
 * @ Describe:  快贷编辑界面
 */
public class NewEditLoanActivity extends DAMBaseActivity implements View.OnClickListener, EditLoanView, DamEditLoanPublicView {

    /**
     * Created in onCreate with this activity as its view. It receives the loaded LoanDetail
     * through setLoanDetail and supplies the texts, indexes and option lists that the methods
     * below display.
     */
    private NewEditLoanPresenter presenter;
    /**
     * Dialogs are created on first show and kept for reuse. finish() dismisses and clears only
     * stageNumDialog and verifyCodeDialog.
     */
    private DAMBaseDialog unsavedChangesDialog;
    private DAMBaseDialog deleteDialog;
    private DamCurrentStageNumDialog stageNumDialog;
    /**
     * Each picker is built once, on its first show, so the initial selection and option lists are
     * read from the presenter only at that moment.
     */
    private TimePickerView timePicker;
    private OptionsPickerView repayCyclePicker;
    private OptionsPickerView reminderPicker;

    /**
     * Generated binding for the layout; every view reference in this class goes through it.
     */
    private DamActivityEditLoanForKuaidaiBinding binding;
    /**
     * Holds the text shown in each row, plus currentStage, totalStage, remindTime and
     * selectedIndex, which the getters return to the presenter. It is pushed to the layout with
     * binding.setModel.
     */
    private NewEditLoanUIModel uiModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.dam_activity_edit_loan_for_kuaidai);
        // uiModel must exist before initViews, which binds it and installs watchers that write
        // into it on every keystroke.
        presenter = new NewEditLoanPresenter(this);
        uiModel = new NewEditLoanUIModel();
        initViews();

        initListeners();
        // Loading comes last, so the presenter's callbacks find the watchers and click listeners
        // already installed.
        loadData();
    }


    public void initViews() {

        try {
            // Prefill reads accountId (-1 when absent), the product name and the product code from
            // the launching intent. Any exception is printed and the page still builds.
            presenter.prefillFromProduct(getIntent().getLongExtra("accountId", -1), getIntent().getStringExtra("product_name"), getIntent().getStringExtra("product_code"));
            presenter.clearEdits();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The presenter and model are bound only after the prefill has run.
        binding.setPresenter(presenter);
        binding.setModel(uiModel);

        // The attention text fills the app name into a format string. If the lookup or the format
        // throws, a fixed name is used instead.
        try {
            ((TextView) binding.dividerView.findViewById(R.id.edit_attention)).setText(String.format(getResources().getString(R.string.default_attention_string), getResources().getString(R.string.app_name)));
        } catch (Exception e) {
            ((TextView) binding.dividerView.findViewById(R.id.edit_attention)).setText(String.format(getResources().getString(R.string.default_attention_string), "信用卡管家"));
        }

        //金额
        binding.moneyLayout.moneyInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // An empty amount is drawn at size 17 and any entered amount at size 24. The watcher below
        // repeats this check on every change.
        if (TextUtils.isEmpty(binding.moneyLayout.moneyInput.getText().toString())) {
            binding.moneyLayout.moneyInput.setTextSize(17);
        } else {
            binding.moneyLayout.moneyInput.setTextSize(24);
        }

        binding.moneyLayout.moneyInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (TextUtils.isEmpty(s)) {
                    binding.moneyLayout.moneyInput.setTextSize(17);
                } else {
                    binding.moneyLayout.moneyInput.setTextSize(24);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        //手机号
        binding.noticeNumLayout.rightInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        // setFilters replaces any filters from the layout. With this 11-digit cap,
        // showVerifyCodeDialog masks the number as 3 shown, 4 hidden and 4 shown.
        binding.noticeNumLayout.rightInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});


        // The stage row's rightRow is hidden; stage counts are set only through the dialog opened
        // from its rightValue.
        binding.stageNumLayout.rightRow.setVisibility(View.GONE);

        binding.desRemarkLayout.rightRow.setPadding(0, 0, 0, 0);
        // The remark is capped at 10 characters, and the watcher mirrors each change into the memo
        // row of uiModel.
        binding.desRemarkLayout.rightInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        binding.desRemarkLayout.rightInput.addTextChangedListener(new OwnEditTextChangeLisener());
        binding.noticeNumLayout.rightInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Copies each change into the phone row of uiModel; getPhone itself reads the
                // input directly.
                uiModel.getPhoneInfo().setRightValue(s.toString());

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.platformEditLayout.rightInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This row is visible only when no product name is known. A typed name goes into
                // the same platform value that getLoanName returns.
                uiModel.getLoanPlatformInfo().setRightValue(s.toString());

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.moneyLayout.moneyInput.addTextChangedListener(new TwoTextWatcher(binding.moneyLayout.moneyInput));
    }

    private void initListeners() {
        //还款日
        binding.repayDateLayout.rightValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFirstRepayDatePicker();
            }
        });
        //还款周期
        binding.repayCycleLayout.rightValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showRepayCyclePicker();
            }
        });
        //账单名称（关联选择）
        binding.platformLayout.rightValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the loan list in selection mode. The pick comes back to onActivityResult
                // under request code 1013.
                Intent intent = new Intent(NewEditLoanActivity.this, DAMLoanListActivity.class);
                intent.putExtra("is_for_select_name", true);
                startActivityForResult(intent, 1013);
            }
        });


        //还款期数选择
        binding.stageNumLayout.rightValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showStageNumDialog();

            }
        });

        //到期提醒
        binding.noticeRemindLayout.rightValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showReminderPicker();
            }
        });


        // tvReload is clickable only while a load error is shown, so a tap here means reload.
        binding.tvReload.setOnClickListener(this);

        binding.tvHeader.setOnClickListener(this);
        binding.saveBtn.setOnClickListener(this);
        binding.showHideProLayout.setOnClickListener(this);
        binding.backIv.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick that carries data is applied; a cancelled pick keeps the current
        // product. The name is written to the model and rebound, then passed with its code to the
        // presenter.
        if (requestCode == 1013 && resultCode == RESULT_OK && data != null) {
            uiModel.getLoanPlatformInfo().setRightValue(data.getStringExtra("product_name"));
            binding.setModel(uiModel);
            presenter.applyProductInfo(data.getStringExtra("product_name"), data.getStringExtra("product_code"));
        }
    }


    private void loadData() {
        presenter.loadData();
    }

    public void showFirstRepayDatePicker() {
        CMMKeyboardUtil.hideKeyboard(this);

        Calendar selectDate = Calendar.getInstance();
        // The stored repay date is parsed as yyyy-MM-dd. When parsing yields null, the picker
        // starts on today.
        Date dueDate = DAMDateFormatUtils.parseDate(presenter.getRepayDate(), "yyyy-MM-dd");
        if (dueDate != null) {
            // Date.getYear counts years from 1900, hence the +1900. getMonth is zero-based like
            // Calendar.MONTH, so it is copied as is.
            selectDate.set(Calendar.YEAR, dueDate.getYear() + 1900);
            selectDate.set(Calendar.MONTH, dueDate.getMonth());
            selectDate.set(Calendar.DAY_OF_MONTH, dueDate.getDate());
        }

        // The selectable range runs from now to the same moment ten years ahead.
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        endDate.set(Calendar.YEAR, endDate.get(Calendar.YEAR) + 10);

        if (timePicker == null) {
            // Built on the first call only, with just the year, month and day columns. selectDate
            // and the range are applied at this point only.
            timePicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // The picked date is formatted by the presenter and rebound; getRepayDay later
                    // reads it back from the model.
                    uiModel.getRepayDayInfo().setRightValue(presenter.formatDate(date));
                    binding.setModel(uiModel);
                }
            }).setType(new boolean[]{true, true, true, false, false, false})
                    .setTitleText("首次还款日期")
                    .setTitleColor(-13421773)
                    .setTitleSize(17)
                    .setTitleBgColor(-1)
                    .setBgColor(-592138)
                    .setSubmitText("完成")
                    .setSubCalSize(15)
                    .setSubmitColor(-16739347)
                    .setCancelColor(-16739347)
                    .setTextColorOut(-5263441)
                    .setTextColorCenter(-16777216)
                    .setLabel("年", "月", "日", "", "", "") // 单位
                    .isCenterLabel(false)
                    .setDividerColor(-3158065)
                    .setContentSize(20)
                    .setDate(selectDate) // 时间初始化
                    .setRangDate(startDate, endDate) // 时间范围
                    .setBackgroundId(0x7b000000)
                    .setDecorView((ViewGroup) null).build();

        }
        timePicker.show();
    }

    public void showRepayCyclePicker() {
        CMMKeyboardUtil.hideKeyboard(this);

        if (repayCyclePicker == null) {
            // Falls back to position 1 when the presenter reports a negative index. It is computed
            // only when the picker is first built.
            int currentSelect = presenter.getRepayCycleIndex() < 0 ? 1 : presenter.getRepayCycleIndex();
            repayCyclePicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // Options are indexed by position: the label and the cycle value both come
                    // from the presenter's list at options1.
                    uiModel.getRepayPeriodInfo().setRightValue(presenter.getRepayCycleText(options1));
                    // setSelectedRepayCycle runs first so that isRepayCycleNone checks the new
                    // choice. With no cycle, the stage count is forced to 1 of 1 and the stage row
                    // is disabled; any other choice enables it again.
                    presenter.setSelectedRepayCycle(presenter.getRepayCycleByPosition(options1));

                    if (presenter.isRepayCycleNone()) {
                        uiModel.currentStage = "1";
                        uiModel.totalStage = "1";
                        uiModel.getPeriodCountInfo().setRightValue("1期/1期");
                    }
                    binding.stageNumLayout.rightValue.setEnabled(!presenter.isRepayCycleNone());
                    binding.setModel(uiModel);
                }
            }).setTitleText("选择还款周期")
                    .setTitleColor(-13421773)
                    .setTitleSize(17)
                    .setSubmitText("完成")
                    .setSubCalSize(15)
                    .setSubmitColor(-16739347)
                    .setCancelColor(-16739347)
                    .setContentTextSize(20)
                    .setDividerColor(-3158065)
                    .setSelectOptions(currentSelect)
                    .setTitleBgColor(-1)
                    .setBgColor(-592138)
                    .setTextColorCenter(-16777216)
                    .setTextColorOut(-5263441)
                    .isCenterLabel(false)
                    .setLabels("", "", "")
                    .setBackgroundId(0x7b000000).build();

            // The option list is attached after build, and only once.
            repayCyclePicker.setPicker(presenter.getRepayCycleOptions());
        }
        repayCyclePicker.show();
    }


    @Override
    public void showBasicInfo() {
        // A known product name shows the read-only row that opens the selection list. An empty
        // name shows the free-text row instead.
        if (!TextUtils.isEmpty(presenter.getProductName())) {
            binding.platformLayout.rightRow.setVisibility(View.VISIBLE);
            binding.platformEditLayout.rightRow.setVisibility(View.GONE);
        } else {
            binding.platformLayout.rightRow.setVisibility(View.GONE);
            binding.platformEditLayout.rightRow.setVisibility(View.VISIBLE);
        }

        // These values go into the bound model without a binding.setModel call in this method.
        uiModel.getLoanPlatformInfo().setRightValue(presenter.getProductName());
        uiModel.getRepayDayInfo().setRightValue(presenter.getRepayDate());
        uiModel.getRepayPeriodInfo().setRightValue(presenter.getRepayCycleLabel());

    }

    /** A new loan: its product and the default first repay date and cycle. */
    @Override
    public void onPageReady() {
        showBasicInfo();
    }

    public void fillLoanDetail() {
        // Each call flips the advanced-settings state through toggleMoreSettings. The section's
        // visibility after a load therefore depends on its state before the load.
        toggleMoreSettings();

        uiModel.getLoanPlatformInfo().setRightValue(presenter.getProductName());
        // The amount is set on the binding here and directly on the input below.
        binding.setMoney(presenter.getPayment());
        uiModel.getRepayDayInfo().setRightValue(presenter.getRepayDate());
        uiModel.getRepayPeriodInfo().setRightValue(presenter.getRepayCycleLabel());

        // Stage counts are kept as text. With current 3 and total 12, the period row reads 3期/12期.
        uiModel.totalStage = presenter.getStageNumText();
        uiModel.currentStage = presenter.getCurrentNumText();
        uiModel.getPhoneInfo().setRightValue(presenter.getRemindMobile());

        uiModel.remindTime = presenter.getRemindTime();
        // The reminder's before-day value is stored as selectedIndex, the same number the reminder
        // picker uses as its day-column position.
        uiModel.selectedIndex = presenter.getRemindBeforeDay();
        // The row text is the day label from RepayCycleUtil followed directly by the time string,
        // with no separator.
        uiModel.getReminderInfo().setRightValue(RepayCycleUtil.getRemindDayText(presenter.getRemindBeforeDay()) + presenter.getRemindTime());

        uiModel.getPeriodCountInfo().setRightValue(presenter.getCurrentNumText() + "期/" + presenter.getStageNumText() + "期");

        uiModel.getMemoInfo().setRightValue(presenter.getDescription());

        binding.setModel(uiModel);
        // setSelection moves the cursor to the end of the amount; it expects getPayment() to return
        // non-null text.
        binding.moneyLayout.moneyInput.setText(presenter.getPayment());
        binding.moneyLayout.moneyInput.setSelection(presenter.getPayment().length());


    }

    @Override
    public void onClick(View view) {
        // Dispatches on the view id; an id not listed here falls through with no action.
        int id = view.getId();
        //重新加载
        if (id == R.id.tvReload) {
            presenter.loadLoan(true);
        //删除按钮
        } else if (id == R.id.delete_btn) {
            // Analytics events are sent through PointSDK before the action runs.
            PointSDK.trackEvent("DETAIL_OTHERBILL_EDIT_DELETE");
            showDeleteDialog();
        //保存按钮
        } else if (id == R.id.save_btn) {
            presenter.onSaveClicked();
        //返回按钮
        } else if (id == R.id.back_iv) {
            // The presenter decides what back does, on the same path as the system back key in
            // onBackPressed.
            presenter.onBack();
        } else if (id == R.id.show_hide_pro_layout) {
            PointSDK.trackEvent("IMPORT_OTHERBILL_MORE_SET");
            toggleMoreSettings();
        }
    }

    public void toggleMoreSettings() {
        // The presenter flips the state first. Visibility, the label and the right-side icon are
        // all then read from its new state.
        presenter.toggleAdvancedVisibility();

        binding.llBottom.setVisibility(presenter.isAdvancedVisible() ? View.VISIBLE : View.GONE);
        binding.showHideProTv.setText(presenter.getAdvancedButtonText());
        binding.showHideProTv.setCompoundDrawablesWithIntrinsicBounds(null,
                null, getResources().getDrawable(presenter.getAdvancedIconRes()), null);
    }


    @Override
    public void onBackPressed() {
        // super is not called, so the page closes only when the presenter calls closeActivity.
        presenter.onBack();
    }

    @Override
    public void onLoanDetailLoaded(LoanDetail loanDetail) {
        // Only a non-null detail is stored. A null one still reaches showLoanDetail, which shows
        // the 无数据 error.
        if (loanDetail != null) {
            presenter.setLoanDetail(loanDetail);
        }
        showLoanDetail(loanDetail);
    }


    @Override
    public void onLoanDetailFailed(WacError error) {
        // A null error gets a fixed unknown-error text; otherwise the error's own message goes to
        // the reload panel.
        if (error == null) {
            showLoadError("未知错误");
        } else {
            showLoadError(error.getErrorMessage());
        }
    }

    /**
     * Taken from tvReload's top drawable in showRefreshing and cleared in showLoanDetail, so each
     * refresh reads it again.
     */
    AnimationDrawable loadingAnimation;
    /**
     * The original top drawable, cached on the first refresh so it can be put back after
     * showLoadError sets fail_sad.
     */
    private Drawable loadingImage;


    /**
     * 开始刷新列表
     */
    @Override
    public void showRefreshing() {
        // Hides the data view and turns tvReload into a non-clickable progress label until a
        // result arrives.
        this.binding.svData.setVisibility(View.GONE);
        this.binding.tvReload.setVisibility(View.VISIBLE);
        this.binding.tvReload.setText(R.string.cd_is_refreshing_bill_list);
        this.binding.tvReload.setTextColor(getResources().getColor(R.color.card_detail_red));
        this.binding.tvReload.setClickable(false);
        // The failure image a load error put on top is swapped back for the loading one.
        if (loadingImage == null) {
            loadingImage = this.binding.tvReload.getCompoundDrawables()[1];
        }
        this.binding.tvReload.setCompoundDrawablesWithIntrinsicBounds(null, loadingImage, null, null);
        if (loadingAnimation == null) {
            // The cast requires the top drawable on tvReload to be an AnimationDrawable.
            loadingAnimation = (AnimationDrawable) this.binding.tvReload.getCompoundDrawables()[1];
        }
        loadingAnimation.start();
    }

    /**
     * 刷新列表出错
     *
     * @param msg 错误信息
     */
    public void showLoadError(String msg) {
        // Made clickable here so that a tap reaches onClick and calls presenter.loadLoan(true).
        this.binding.svData.setVisibility(View.GONE);
        this.binding.tvReload.setVisibility(View.VISIBLE);
        this.binding.tvReload.setClickable(true);

        // With an empty message, the label is just the newline and the reload hint.
        if (StrUtils.isEmpty(msg)) {
            msg = "";
        }

        this.binding.tvReload.setText(msg + "\n 点击重新加载");
        this.binding.tvReload.setTextColor(getResources().getColor(R.color.black_deep));
        // Replaces the top drawable with the failure image; showRefreshing restores the cached
        // loading image.
        this.binding.tvReload.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.fail_sad, 0, 0);
    }


    /**
     * 显示账单详情
     */
    public void showLoanDetail(LoanDetail item) {
        // The non-null branch stops loadingAnimation, so it relies on showRefreshing having run
        // before the result arrives. The field is then set to null, so the next refresh fetches
        // the animation again.
        if (item == null) {
            showLoadError("无数据");
        } else {
            this.binding.svData.setVisibility(View.VISIBLE);
            this.binding.tvReload.setVisibility(View.GONE);
            this.binding.tvReload.setClickable(false);
            //关闭加载动画
            loadingAnimation.stop();
            loadingAnimation = null;

            fillLoanDetail();
        }

    }


    @Override
    public void onCreateSuccess(AccountIdData data) {
        // isRetry marks a wrong verification code: only a toast is shown, and the dialog stays
        // open for another try.
        if (data.isRetry()) {
            showToast("验证码错误，请重新输入！");
        } else {
            showToast("创建成功");
            // Unlike the update path, the create result carries no Intent extras.
            if (verifyCodeDialog != null)
                verifyCodeDialog.dismiss();
            // The result is set before closeActivity() so the caller receives RESULT_OK.
            setResult(RESULT_OK);
            postRefreshEvent();
            closeActivity();
        }
    }

    public void getFocus(View view) {
        view.requestFocus();
    }


    @Override
    public void onCreateFailed(WacError error) {
        // Shows the error's message, or 未知错误 when it is empty, followed by ,请重试. The page stays
        // open so the user can save again.
        String msg = error.getErrorMessage();
        showToast((StrUtils.isEmpty(msg) ? "未知错误" : msg) + ",请重试");
    }

    @Override
    public void onCreateFail(WacError error) {
        // Routes to onCreateFailed, so both interface callbacks behave the same.
        onCreateFailed(error);
    }


    @Override
    public void onSendVerifyCodeSuccess(JsonBoolean jsonBoolean, boolean isRetry) {
        // The dialog opens only on the first send. A resend from inside the dialog returns with
        // isRetry true and keeps the open dialog, while the countdown restarts in both cases.
        if (!isRetry) {
            showVerifyCodeDialog();
        }

        presenter.startVerifyCountdown();
    }

    @Override
    public void onJsonResult(JsonBoolean jsonBoolean, boolean isRetry) {
        // Same handling as onSendVerifyCodeSuccess.
        onSendVerifyCodeSuccess(jsonBoolean, isRetry);
    }

    @Override
    public void showVerifyCodeDialog() {
        // Each call creates a new dialog and replaces the field's earlier reference.
        verifyCodeDialog = new DamVerifyCodeDialog(this, getPhone());
        String phoneNum = getPhone();
        // Keeps the first 3 and the last length-minus-7 characters. For the 11-character
        // 00011112222, rest is 11112222, the prefix is 000 and the tail is 2222, giving
        // 000****2222. A number shorter than 7 characters makes these substrings throw.
        String rest = phoneNum.substring(3);
        String prefix = phoneNum.substring(0, phoneNum.length() - rest.length());
        String tail = rest.substring(4);
        // 隐藏手机号中间四位
        String s = prefix + "****" + phoneNum.substring(phoneNum.length() - tail.length());
        verifyCodeDialog.setContent("验证码已发送至" + s);
        verifyCodeDialog.setClickListener(new DamVerifyCodeDialog.DialogBtnClick() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm(String verifyCode) {
                // The entered code goes to the presenter; isRetry in the success callback then
                // decides whether the dialog closes.
                presenter.submitWithVerify(verifyCode);
            }

            @Override
            public void onResend(String phoneNum) {
                // Resends to the number the dialog holds, with the retry flag set so that no
                // second dialog opens.
                presenter.sendVerifyCode(true, phoneNum);
            }
        });
        verifyCodeDialog.show();
    }

    @Override
    public void onSendVerifyCodeFail(WacError error) {
        String msg = error.getErrorMessage();
        showToast((StrUtils.isEmpty(msg) ? "未知错误" : msg) + ",请重试");
    }

    @Override
    public void onExtraRequestFailed(WacError error) {
        // Same toast handling as onSendVerifyCodeFail.
        onSendVerifyCodeFail(error);
    }

    /**
     * Set by showVerifyCodeDialog; dismissed on a successful create or update and again in
     * finish().
     */
    DamVerifyCodeDialog verifyCodeDialog;


    @Override
    public void onUpdateSuccess(AccountIdData data) {
        if (data.isRetry()) {
            showToast("验证码错误，请重新输入！");
        } else {
            showToast("修改成功");
            if (verifyCodeDialog != null)
                verifyCodeDialog.dismiss();
            // The result tells the caller to keep the bill shown (isHide false) and which account
            // was saved.
            setResult(RESULT_OK, new Intent().putExtra("isHide", false).putExtra("accountId", data.getAccountId()));
            postRefreshEvent();
            closeActivity();
        }
    }

    @Override
    public void onUpdateFailed(WacError error) {
        String msg = error.getErrorMessage();
        showToast((StrUtils.isEmpty(msg) ? "未知错误" : msg) + ",请重试");
    }

    @Override
    public void onUpdateFail(WacError error) {
        onUpdateFailed(error);
    }

    @Override
    public void onDeleteSuccess(JsonBoolean jsonBoolean) {
        showToast("删除成功");
        // isHide true tells the caller that the bill was removed.
        setResult(RESULT_OK, new Intent().putExtra("isHide", true));
        postRefreshEvent();
        closeActivity();
    }

    @Override
    public void onDeleteFailed(WacError error) {
        String msg = error.getErrorMessage();
        showToast((StrUtils.isEmpty(msg) ? "未知错误" : msg) + ",请重试");
    }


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
    public void showToast(String msg) {
        DAMToastUtils.show(this, msg);
    }

    @Override
    public String getLoanName() {
        // Returns whichever value last reached the platform row: the prefill, a list pick or typed
        // text.
        return uiModel.getLoanPlatformInfo().getRightValue();
    }

    @Override
    public String getUserName() {
        // Always empty here; the product code goes to the presenter through applyProductInfo instead.
        return "";
    }

    @Override
    public String getBillMoney() {
        // Returns the raw text of the amount input, unparsed.
        return binding.moneyLayout.moneyInput.getText().toString();
    }

    @Override
    public String getRepayDay() {
        return uiModel.getRepayDayInfo().getRightValue();
    }

    @Override
    public int getRepayCycle() {
        // The cycle comes from the presenter's stored selection, not from the displayed label.
        return presenter.getSelectedRepayCycle();
    }

    @Override
    public String getPhone() {
        return binding.noticeNumLayout.rightInput.getText().toString();
    }

    /** The reminder mobile. */
    @Override
    public String getRemindMobile() {
        return getPhone();
    }

    @Override
    public String getRemindTime() {
        return uiModel.remindTime;
    }

    @Override
    public int getRemindDay() {
        // Position in the reminder day list, set by the picker or from getRemindBeforeDay when a
        // loan loads.
        return uiModel.selectedIndex;
    }


    @Override
    public String getPeriods() {
        // Both stage values are strings, taken from presenter text on load or built from the
        // dialog's ints.
        return uiModel.totalStage;
    }


    @Override
    public String getCurrentPeriod() {
        return uiModel.currentStage;
    }

    @Override
    public String getRemark() {
        return binding.desRemarkLayout.rightInput.getText().toString();
    }

    @Override
    public boolean isDataVisible() {
        // False while the reload panel is visible, that is, during a refresh or after a load
        // error.
        return binding.tvReload.getVisibility() != View.VISIBLE;
    }


    @Override
    public void showSaveChangesDialog() {
        // The dialog is reused, but its handlers are reset on each show. The cancel button
        // discards changes and closes without saving.
        if (unsavedChangesDialog == null) {
            unsavedChangesDialog = new DAMBaseDialog(NewEditLoanActivity.this, "",
                    "内容有修改，需要保存吗？", false);
        }
        unsavedChangesDialog.setCancelable(true);
        unsavedChangesDialog.setCancelText("放弃修改");
        unsavedChangesDialog.setConfirmText("保存");
        unsavedChangesDialog.setDialogClickListener(new DAMBaseDialog.DialogClick() {
            @Override
            public void onConfirm() {
                // Confirm saves through the same path as the save button; the dialog does not
                // close the page itself.
                presenter.onSaveClicked();
            }

            @Override
            public void onCancel() {
                // Cancel skips saving and closes the page through closeActivity.
                NewEditLoanActivity.this.closeActivity();
            }
        });
        unsavedChangesDialog.show();


    }


    public void showDeleteDialog() {
        if (deleteDialog == null) {
            deleteDialog = new DAMBaseDialog(NewEditLoanActivity.this, "删除账单",
                    "所有账单数据将会删除，确认删除账单？", false);
        }
        deleteDialog.setCancelable(true);
        // The buttons are swapped on purpose: the cancel button says "确认删除" and is the one that
        // runs presenter.deleteLoan(), while the confirm button "取消" does nothing. Keep each
        // label paired with its handler if they are moved.
        deleteDialog.setCancelText("确认删除");
        deleteDialog.setConfirmText("取消");
        deleteDialog.setDialogClickListener(new DAMBaseDialog.DialogClick() {
            @Override
            public void onConfirm() {
            }

            @Override
            public void onCancel() {
                presenter.deleteLoan();
            }
        });
        deleteDialog.show();

    }


    public void showStageNumDialog() {
        // The listener is replaced on every show. Confirm writes both counts as text along with
        // the row label, so 2 and 6 give 2期/6期.
        if (stageNumDialog == null) {
            stageNumDialog = new DamCurrentStageNumDialog(this);
        }
        stageNumDialog.setDialogBtnClickListener(new DamCurrentStageNumDialog.DialogBtnClick() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm(int current, int all) {
                uiModel.currentStage = current + "";
                uiModel.totalStage = all + "";
                uiModel.getPeriodCountInfo().setRightValue(current + "期/" + all + "期");
                binding.setModel(uiModel);
            }
        });
        stageNumDialog.show();
    }

    public void showReminderPicker() {

        CMMKeyboardUtil.hideKeyboard(this);
        if (reminderPicker == null) {
            // Initial positions are read once, when the picker is first built: the day column from
            // getRemindBeforeDay and the time column from getRemindTimeIndex.
            int StartDayIndex = presenter.getRemindBeforeDay();
            int StartTimeIndex = presenter.getRemindTimeIndex();
            reminderPicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // The label, the day position and the time string are all derived from the two
                    // column positions.
                    uiModel.getReminderInfo().setRightValue(presenter.getReminderText(options1, options2));
                    uiModel.selectedIndex = options1;
                    uiModel.remindTime = presenter.getRemindTimeAt(options2);
                    binding.setModel(uiModel);
                }
            }).setTitleText("到期提醒")
                    .setTitleColor(-13421773)
                    .setTitleSize(17)
                    .setSubmitText("完成")
                    .setSubCalSize(15)
                    .setSubmitColor(-16739347)
                    .setCancelColor(-16739347)
                    .setContentTextSize(20)
                    .setDividerColor(-3158065)
                    .setSelectOptions(StartDayIndex, StartTimeIndex)
                    .setTitleBgColor(-1)
                    .setBgColor(-592138)
                    .setTextColorCenter(-16777216)
                    .setTextColorOut(-5263441)
                    .isCenterLabel(false)
                    .setLabels("", "", "")
                    .setBackgroundId(0x7b000000).build();
            // Two independent columns, days and times; the third column is passed as null.
            reminderPicker.setNPicker(presenter.getRemindDayList(), presenter.getRemindTimeList(), null);
        }
        reminderPicker.show();
    }


    public void postRefreshEvent() {
        // Notifies any EventBus subscriber to DAMRefreshCreditCardEvent. Each success path posts
        // it before closing.
        EventBus.getDefault().post(new DAMRefreshCreditCardEvent());
    }


    @Override
    public void closeActivity() {
        // Hides the keyboard before finishing the activity.
        CMMKeyboardUtil.hideKeyboard(this);
        finish();
    }

    @Override
    public void finish() {
        // Once the activity finishes, the stage and verification dialogs are dismissed and set to
        // null.
        super.finish();
        if (stageNumDialog != null) {
            stageNumDialog.dismiss();
            stageNumDialog = null;
        }

        if (verifyCodeDialog != null) {
            verifyCodeDialog.dismiss();
            verifyCodeDialog = null;
        }


    }


    /**
     * 编辑框的监听事件
     **/
    private class OwnEditTextChangeLisener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence afters, int start, int before, int count) {
            // Mirrors each remark change into the memo row; getRemark still reads the input
            // directly.
            uiModel.getMemoInfo().setRightValue(afters.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

    }
}
