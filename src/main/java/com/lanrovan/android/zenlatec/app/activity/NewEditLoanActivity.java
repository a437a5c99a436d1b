package com.lanrovan.android.zenlatec.app.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.AnimationDrawable;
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
public class NewEditLoanActivity extends DAMBaseActivity implements View.OnClickListener, EditLoanView {

    private NewEditLoanPresenter presenter;
    private DAMBaseDialog unsavedChangesDialog;
    private DAMBaseDialog deleteDialog;
    private DamCurrentStageNumDialog stageNumDialog;
    private TimePickerView timePicker;
    private OptionsPickerView repayCyclePicker;
    private OptionsPickerView reminderPicker;

    private DamActivityEditLoanForKuaidaiBinding binding;
    private NewEditLoanUIModel uiModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.dam_activity_edit_loan_for_kuaidai);
        presenter = new NewEditLoanPresenter(this);
        uiModel = new NewEditLoanUIModel();
        initViews();

        // Listeners are attached before loadData so that callbacks from the load find the views
        // wired.
        initListeners();
        loadData();
    }


    public void initViews() {

        // Any failure in presenter setup is only logged, so the bindings below are still set.
        try {
            // accountId defaults to -1 when the extra is absent.
            presenter.initParams(getIntent().getLongExtra("accountId", -1), getIntent().getStringExtra("product_name"), getIntent().getStringExtra("product_code"));
            presenter.init();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Presenter and uiModel must exist here; onCreate creates both before initViews.
        binding.setPresenter(presenter);
        binding.setUiModel(uiModel);

        // If formatting with the app name fails, a fixed name is used in the same format string.
        try {
            ((TextView) binding.attentionLayout.findViewById(R.id.edit_attention)).setText(String.format(getResources().getString(R.string.default_attention_string), getResources().getString(R.string.app_name)));
        } catch (Exception e) {
            ((TextView) binding.attentionLayout.findViewById(R.id.edit_attention)).setText(String.format(getResources().getString(R.string.default_attention_string), "信用卡管家"));
        }

        //金额
        binding.amountItem.amountEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // Size 17 is for the empty hint and 24 for entered digits; the watcher below keeps this
        // rule while typing.
        if (TextUtils.isEmpty(binding.amountItem.amountEdit.getText().toString())) {
            binding.amountItem.amountEdit.setTextSize(17);
        } else {
            binding.amountItem.amountEdit.setTextSize(24);
        }

        binding.amountItem.amountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (TextUtils.isEmpty(s)) {
                    binding.amountItem.amountEdit.setTextSize(17);
                } else {
                    binding.amountItem.amountEdit.setTextSize(24);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        //手机号
        binding.phoneItem.valueView.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Phone input is digits only, at most 11.
        binding.phoneItem.valueView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});


        // The stage item starts hidden.
        binding.stageNumItem.container.setVisibility(View.GONE);

        binding.remarkItem.container.setPadding(0, 0, 0, 0);
        // Remark is limited to 10 characters.
        binding.remarkItem.valueView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        binding.remarkItem.valueView.addTextChangedListener(new OwnEditTextChangeLisener());
        binding.phoneItem.valueView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Phone and bill name text is copied into uiModel as typed, so the model matches
                // the fields.
                uiModel.getPhoneItem().setRightValue(s.toString());

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.billNameInputItem.valueView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                uiModel.getBillNameItem().setRightValue(s.toString());

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.amountItem.amountEdit.addTextChangedListener(new TwoTextWatcher(binding.amountItem.amountEdit));
    }

    private void initListeners() {
        //还款日
        binding.firstRepayDateItem.valueView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFirstRepayDatePicker();
            }
        });
        //还款周期
        binding.repayCycleItem.valueView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showRepayCyclePicker();
            }
        });
        //账单名称（关联选择）
        binding.billNameSelectItem.valueView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(NewEditLoanActivity.this, DAMLoanListActivity.class);
                intent.putExtra("is_for_select_name", true);
                // Request code 1013 must match the check in onActivityResult.
                startActivityForResult(intent, 1013);
            }
        });


        //还款期数选择
        binding.stageNumItem.valueView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showStageNumDialog();

            }
        });

        //到期提醒
        binding.reminderItem.valueView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showReminderPicker();
            }
        });


        binding.reloadText.setOnClickListener(this);

        binding.deleteButton.setOnClickListener(this);
        binding.saveButton.setOnClickListener(this);
        binding.showHideProLayout.setOnClickListener(this);
        binding.backButton.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick that returns data changes the bill name and product; a cancel
        // leaves both unchanged.
        if (requestCode == 1013 && resultCode == RESULT_OK && data != null) {
            uiModel.getBillNameItem().setRightValue(data.getStringExtra("product_name"));
            // The model is rebound after each change so the layout shows the new values.
            binding.setUiModel(uiModel);
            presenter.setProduct(data.getStringExtra("product_name"), data.getStringExtra("product_code"));
        }
    }


    private void loadData() {
        presenter.loadData();
    }

    public void showFirstRepayDatePicker() {
        CMMKeyboardUtil.hideKeyboard(this);

        Calendar selectDate = Calendar.getInstance();
        Date dueDate = DAMDateFormatUtils.parse(presenter.getFirstRepayDate(), "yyyy-MM-dd");
        if (dueDate != null) {
            // Date.getYear() counts from 1900, so 1900 is added back. getMonth() is 0-based like
            // Calendar.MONTH, so it is passed through unchanged.
            selectDate.set(Calendar.YEAR, dueDate.getYear() + 1900);
            selectDate.set(Calendar.MONTH, dueDate.getMonth());
            selectDate.set(Calendar.DAY_OF_MONTH, dueDate.getDate());
        }

        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // The selectable range runs from now to ten years ahead; earlier dates cannot be picked.
        endDate.set(Calendar.YEAR, endDate.get(Calendar.YEAR) + 10);

        // The picker is built only once, so selectDate and the range from the first open stay
        // fixed. Later edits to the first repay date do not move its initial selection.
        if (timePicker == null) {
            timePicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    uiModel.getFirstRepayDateItem().setRightValue(presenter.formatDate(date));
                    binding.setUiModel(uiModel);
                }
            }).setType(new boolean[]{true, true, true, false, false, false})
                    .b("首次还款日期")
                    .e(-13421773)
                    .g(17)
                    .c(-1)
                    .d(-592138)
                    .a("完成")
                    .f(15)
                    .b(-16739347)
                    .a(-16739347)
                    .l(-5263441)
                    .k(-16777216)
                    .setLabel("年", "月", "日", "", "", "") // 单位
                    .a(false)
                    .i(-3158065)
                    .h(20)
                    .setDate(selectDate) // 时间初始化
                    .setRangDate(startDate, endDate) // 时间范围
                    .j(0x7b000000)
                    .setDecorView((ViewGroup) null).build();

        }
        timePicker.e();
    }

    public void showRepayCyclePicker() {
        CMMKeyboardUtil.hideKeyboard(this);

        if (repayCyclePicker == null) {
            // A negative cycle index falls back to option 1. It is read only when the picker is
            // first built.
            int currentSelect = presenter.getRepayCycleIndex() < 0 ? 1 : presenter.getRepayCycleIndex();
            repayCyclePicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    uiModel.getRepayCycleItem().setRightValue(presenter.getRepayCycleName(options1));
                    presenter.setRepayCycle(presenter.getRepayCycle(options1));

                    // A single-stage cycle forces the stage to 1/1 and disables the stage picker.
                    // Any other cycle re-enables it but keeps the stored stages.
                    if (presenter.isSingleStage()) {
                        uiModel.currentStage = "1";
                        uiModel.totalStage = "1";
                        uiModel.getStageItem().setRightValue("1期/1期");
                    }
                    binding.stageNumItem.valueView.setEnabled(!presenter.isSingleStage());
                    binding.setUiModel(uiModel);
                }
            }).b("选择还款周期")
                    .f(-13421773)
                    .h(17)
                    .a("完成")
                    .g(15)
                    .b(-16739347)
                    .a(-16739347)
                    .i(20)
                    .j(-3158065)
                    .m(currentSelect)
                    .d(-1)
                    .e(-592138)
                    .k(-16777216)
                    .l(-5263441)
                    .a(false)
                    .setLabels("", "", "")
                    .c(0x7b000000).build();

            repayCyclePicker.a(presenter.getRepayCycleNames());
        }
        repayCyclePicker.e();
    }


    @Override
    public void refreshBaseInfo() {
        // With a product name the select row is shown, otherwise the free-text input row; exactly
        // one is visible.
        if (!TextUtils.isEmpty(presenter.getProductName())) {
            binding.billNameSelectItem.itemLayout.setVisibility(View.VISIBLE);
            binding.billNameInputItem.itemLayout.setVisibility(View.GONE);
        } else {
            binding.billNameSelectItem.itemLayout.setVisibility(View.GONE);
            binding.billNameInputItem.itemLayout.setVisibility(View.VISIBLE);
        }

        uiModel.getBillNameItem().setRightValue(presenter.getProductName());
        uiModel.getFirstRepayDateItem().setRightValue(presenter.getFirstRepayDate());
        uiModel.getRepayCycleItem().setRightValue(presenter.getRepayCycleText());

    }

    public void fillLoanDetail() {
        // Flips the more-settings state as soon as detail arrives, so loading detail changes that
        // section's visibility.
        toggleMoreSettings();

        uiModel.getBillNameItem().setRightValue(presenter.getProductName());
        binding.setAmount(presenter.getAmount());
        uiModel.getFirstRepayDateItem().setRightValue(presenter.getFirstRepayDate());
        uiModel.getRepayCycleItem().setRightValue(presenter.getRepayCycleText());

        uiModel.totalStage = presenter.getTotalStage();
        uiModel.currentStage = presenter.getCurrentStage();
        uiModel.getPhoneItem().setRightValue(presenter.getPhone());

        uiModel.remindTime = presenter.getRemindTime();
        uiModel.remindDayIndex = presenter.getRemindDayIndex();
        uiModel.getReminderItem().setRightValue(RepayCycleUtil.getRemindDayText(presenter.getRemindDayIndex()) + presenter.getRemindTime());

        uiModel.getStageItem().setRightValue(presenter.getCurrentStage() + "期/" + presenter.getTotalStage() + "期");

        uiModel.getRemarkItem().setRightValue(presenter.getRemark());

        binding.setUiModel(uiModel);
        // setSelection moves the cursor to the end of the amount; it expects getAmount() to return
        // non-null text.
        binding.amountItem.amountEdit.setText(presenter.getAmount());
        binding.amountItem.amountEdit.setSelection(presenter.getAmount().length());


    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        //重新加载
        if (id == R.id.tvReload) {
            presenter.reload(true);
        //删除按钮
        } else if (id == R.id.delete_btn) {
            PointSDK.trackEvent("DETAIL_OTHERBILL_EDIT_DELETE");
            showDeleteDialog();
        //保存按钮
        } else if (id == R.id.save_btn) {
            presenter.save();
        //返回按钮
        } else if (id == R.id.back_iv) {
            presenter.onBack();
        } else if (id == R.id.show_hide_pro_layout) {
            PointSDK.trackEvent("IMPORT_OTHERBILL_MORE_SET");
            toggleMoreSettings();
        }
    }

    public void toggleMoreSettings() {
        presenter.toggleMoreSettings();

        // The presenter flips the state first; the view then reads the new state.
        binding.moreSettingsLayout.setVisibility(presenter.isMoreSettingsShown() ? View.VISIBLE : View.GONE);
        binding.showHideText.setText(presenter.getMoreSettingsText());
        binding.showHideText.setCompoundDrawablesWithIntrinsicBounds(null,
                null, getResources().getDrawable(presenter.getMoreSettingsIcon()), null);
    }


    @Override
    public void onBackPressed() {
        presenter.onBack();
    }

    @Override
    public void onLoanDetailLoaded(LoanDetail loanDetail) {
        // A null detail is not stored but still goes to showLoanDetail, which then shows the "无数据"
        // error.
        if (loanDetail != null) {
            presenter.setLoanDetail(loanDetail);
        }
        showLoanDetail(loanDetail);
    }


    @Override
    public void onLoanDetailError(WacError error) {
        if (error == null) {
            showLoadError("未知错误");
        } else {
            showLoadError(error.getErrMsg());
        }
    }

    AnimationDrawable loadingAnimation;


    /**
     * 开始刷新列表
     */
    @Override
    public void showRefreshing() {
        this.binding.contentLayout.setVisibility(View.GONE);
        this.binding.reloadText.setVisibility(View.VISIBLE);
        this.binding.reloadText.setText(R.string.cd_is_refreshing_bill_list);
        this.binding.reloadText.setTextColor(getResources().getColor(R.color.card_detail_red));
        // While loading, taps on the reload text are ignored.
        this.binding.reloadText.setClickable(false);
        if (loadingAnimation == null) {
            // Index 1 of getCompoundDrawables() is the top drawable. The cast assumes the layout
            // puts an AnimationDrawable there; showLoadError later swaps it for fail_sad.
            loadingAnimation = (AnimationDrawable) this.binding.reloadText.getCompoundDrawables()[1];
        }
        loadingAnimation.start();
    }

    /**
     * 刷新列表出错
     *
     * @param msg 错误信息
     */
    public void showLoadError(String msg) {
        this.binding.contentLayout.setVisibility(View.GONE);
        this.binding.reloadText.setVisibility(View.VISIBLE);
        this.binding.reloadText.setClickable(true);

        // An empty message becomes "", so only the reload prompt is shown. The text is made
        // clickable so a tap on it reloads.
        if (StrUtils.isEmpty((CharSequence) msg)) {
            msg = "";
        }

        this.binding.reloadText.setText(msg + "\n 点击重新加载");
        this.binding.reloadText.setTextColor(getResources().getColor(R.color.black_deep));
        this.binding.reloadText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.fail_sad, 0, 0);
    }


    /**
     * 显示账单详情
     */
    public void showLoanDetail(LoanDetail item) {
        if (item == null) {
            showLoadError("无数据");
        } else {
            this.binding.contentLayout.setVisibility(View.VISIBLE);
            this.binding.reloadText.setVisibility(View.GONE);
            this.binding.reloadText.setClickable(false);
            //关闭加载动画
            loadingAnimation.stop();
            loadingAnimation = null;

            fillLoanDetail();
        }

    }


    @Override
    public void onCreateSuccess(AccountIdData data) {
        // isRetry means the verification code was rejected: the dialog stays open for another try
        // and nothing is closed.
        if (data.isRetry()) {
            showToast("验证码错误，请重新输入！");
        } else {
            showToast("创建成功");
            if (verifyCodeDialog != null)
                verifyCodeDialog.dismiss();
            // The result is set before close() so the caller receives RESULT_OK.
            setResult(RESULT_OK);
            postRefreshEvent();
            close();
        }
    }

    public void getFocus(View view) {
        view.requestFocus();
    }


    @Override
    public void onCreateFailed(WacError error) {
        String msg = error.getErrMsg();
        showToast((StrUtils.isEmpty((CharSequence) msg) ? "未知错误" : msg) + ",请重试");
    }


    @Override
    public void onVerifyCodeSent(JsonBoolean jsonBoolean, boolean isRetry) {
        // Only the first send opens a dialog; a resend keeps the one already shown. The countdown
        // restarts either way.
        if (!isRetry) {
            showVerifyCodeDialog();
        }

        presenter.startCountDown();
    }

    @Override
    public void showVerifyCodeDialog() {
        verifyCodeDialog = new DamVerifyCodeDialog(this, getPhone());
        String phoneNum = getPhone();
        // Masks the middle four digits. For 12345678901: prefix "123", rest "45678901", tail
        // "8901", result "123****8901". The phone needs at least 7 characters, otherwise substring
        // throws.
        String rest = phoneNum.substring(3);
        String prefix = phoneNum.substring(0, phoneNum.length() - rest.length());
        String tail = rest.substring(4);
        // 隐藏手机号中间四位
        String s = prefix + "****" + phoneNum.substring(phoneNum.length() - tail.length());
        verifyCodeDialog.setTip("验证码已发送至" + s);
        verifyCodeDialog.setDialogBtnClick(new DamVerifyCodeDialog.DialogBtnClick() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm(String verifyCode) {
                presenter.submitVerifyCode(verifyCode);
            }

            @Override
            public void onResend(String phoneNum) {
                presenter.sendVerifyCode(true, phoneNum);
            }
        });
        verifyCodeDialog.show();
    }

    @Override
    public void onVerifyCodeFailed(WacError error) {
        String msg = error.getErrMsg();
        showToast((StrUtils.isEmpty((CharSequence) msg) ? "未知错误" : msg) + ",请重试");
    }

    DamVerifyCodeDialog verifyCodeDialog;


    @Override
    public void onModifySuccess(AccountIdData data) {
        if (data.isRetry()) {
            showToast("验证码错误，请重新输入！");
        } else {
            showToast("修改成功");
            if (verifyCodeDialog != null)
                verifyCodeDialog.dismiss();
            // Edit returns isHide false plus the account id; delete returns isHide true.
            setResult(RESULT_OK, new Intent().putExtra("isHide", false).putExtra("accountId", data.getAccountId()));
            postRefreshEvent();
            close();
        }
    }

    @Override
    public void onModifyFailed(WacError error) {
        String msg = error.getErrMsg();
        showToast((StrUtils.isEmpty((CharSequence) msg) ? "未知错误" : msg) + ",请重试");
    }

    @Override
    public void onDeleteSuccess(JsonBoolean jsonBoolean) {
        showToast("删除成功");
        setResult(RESULT_OK, new Intent().putExtra("isHide", true));
        postRefreshEvent();
        close();
    }

    @Override
    public void onDeleteFailed(WacError error) {
        String msg = error.getErrMsg();
        showToast((StrUtils.isEmpty((CharSequence) msg) ? "未知错误" : msg) + ",请重试");
    }


    @Override
    public void showLoadingDialog() {
        CMMKeyboardUtil.hideKeyboard(this);
        DAMLoadingDialogUtils.show((Context) this);
    }

    @Override
    public void hideLoadingDialog() {
        DAMLoadingDialogUtils.dismiss(this);
    }

    @Override
    public void showToast(String msg) {
        DAMToastUtils.show(this, msg);
    }

    @Override
    public String getProductName() {
        // The product name comes from the model, which the input watcher and the select result
        // both update.
        return uiModel.getBillNameItem().getRightValue();
    }

    @Override
    public String getProductCode() {
        // Always empty here; the product code goes to the presenter through setProduct instead.
        return "";
    }

    @Override
    public String getAmount() {
        // Amount, phone and remark are read straight from their views rather than from uiModel.
        return binding.amountItem.amountEdit.getText().toString();
    }

    @Override
    public String getFirstRepayDate() {
        return uiModel.getFirstRepayDateItem().getRightValue();
    }

    @Override
    public int getRepayCycleType() {
        return presenter.getRepayCycleType();
    }

    @Override
    public String getPhone() {
        return binding.phoneItem.valueView.getText().toString();
    }

    @Override
    public String getRemindTime() {
        return uiModel.remindTime;
    }

    @Override
    public int getRemindDayIndex() {
        return uiModel.remindDayIndex;
    }


    @Override
    public String getTotalStage() {
        return uiModel.totalStage;
    }


    @Override
    public String getCurrentStage() {
        return uiModel.currentStage;
    }

    @Override
    public String getRemark() {
        return binding.remarkItem.valueView.getText().toString();
    }

    @Override
    public boolean isContentShown() {
        // Content counts as shown whenever the reload/error text is not visible.
        return binding.reloadText.getVisibility() != View.VISIBLE;
    }


    @Override
    public void showSaveConfirmDialog() {
        // The dialog is reused, but its handlers are reset on each show. The negative button
        // discards changes and closes without saving.
        if (unsavedChangesDialog == null) {
            unsavedChangesDialog = new DAMBaseDialog(NewEditLoanActivity.this, "",
                    "内容有修改，需要保存吗？", false);
        }
        unsavedChangesDialog.setCancelable(true);
        unsavedChangesDialog.setNegativeText("放弃修改");
        unsavedChangesDialog.setPositiveText("保存");
        unsavedChangesDialog.setDialogClick(new DAMBaseDialog.DialogClick() {
            @Override
            public void onPositiveClick() {
                presenter.save();
            }

            @Override
            public void onNegativeClick() {
                NewEditLoanActivity.this.close();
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
        // The buttons are swapped on purpose: the negative button says "确认删除" and is the one that
        // runs presenter.delete(), while the positive "取消" does nothing. Keep each label paired
        // with its handler if they are moved.
        deleteDialog.setNegativeText("确认删除");
        deleteDialog.setPositiveText("取消");
        deleteDialog.setDialogClick(new DAMBaseDialog.DialogClick() {
            @Override
            public void onPositiveClick() {
            }

            @Override
            public void onNegativeClick() {
                presenter.delete();
            }
        });
        deleteDialog.show();

    }


    public void showStageNumDialog() {
        if (stageNumDialog == null) {
            stageNumDialog = new DamCurrentStageNumDialog(this);
        }
        stageNumDialog.setDialogBtnClick(new DamCurrentStageNumDialog.DialogBtnClick() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm(int current, int all) {
                // Stages are stored as strings; current 3 of 12 gives the label "3期/12期".
                uiModel.currentStage = current + "";
                uiModel.totalStage = all + "";
                uiModel.getStageItem().setRightValue(current + "期/" + all + "期");
                binding.setUiModel(uiModel);
            }
        });
        stageNumDialog.show();
    }

    public void showReminderPicker() {

        CMMKeyboardUtil.hideKeyboard(this);
        // The day and time start indices are read only when the picker is first built. Later opens
        // reuse it with whatever was chosen last.
        if (reminderPicker == null) {
            int StartDayIndex = presenter.getRemindDayIndex();
            int StartTimeIndex = presenter.getRemindTimeIndex();
            reminderPicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // options1 is the reminder day index and options2 the time index; both are
                    // stored so the getters can return them on save.
                    uiModel.getReminderItem().setRightValue(presenter.getReminderText(options1, options2));
                    uiModel.remindDayIndex = options1;
                    uiModel.remindTime = presenter.getRemindTimeAt(options2);
                    binding.setUiModel(uiModel);
                }
            }).b("到期提醒")
                    .f(-13421773)
                    .h(17)
                    .a("完成")
                    .g(15)
                    .b(-16739347)
                    .a(-16739347)
                    .i(20)
                    .j(-3158065)
                    .setSelectOptions(StartDayIndex, StartTimeIndex)
                    .d(-1)
                    .e(-592138)
                    .k(-16777216)
                    .l(-5263441)
                    .a(false)
                    .setLabels("", "", "")
                    .c(0x7b000000).build();
            reminderPicker.b(presenter.getRemindDayList(), presenter.getRemindTimeList(), null);
        } else {
            reminderPicker.e();

        }
    }


    public void postRefreshEvent() {
        EventBus.getDefault().post(new DAMRefreshCreditCardEvent());
    }


    @Override
    public void close() {
        // The keyboard is hidden before finish while the window still has focus.
        CMMKeyboardUtil.hideKeyboard(this);
        finish();
    }

    @Override
    public void finish() {
        // Dialogs are dismissed and dropped on finish so none keeps a window attached to the
        // finished activity.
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
            uiModel.getRemarkItem().setRightValue(afters.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

    }
}
