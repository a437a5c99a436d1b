/*
 * Runs a form that creates or edits one credit card record: bank, card number, holder, bill day,
 * repayment day, credit limit and current bill. The activity is the view half of SmlContracts: it
 * builds its dialogs, asks the presenter to load the launching intent, then wires each field so
 * edits are written into the bound SmlManualCardUIModel and, for most fields, presenter.isComplete
 * is asked again to enable the save buttons. Saving, deleting, bank lookup and change detection
 * belong to the presenter, which calls back through showModifyData, showFoundBank,
 * showBankMismatch and the two finish methods. When a listener is set in SmlObserver, the save,
 * delete and back exits report onSuccess or onCancel to it and then clear it, so it fires only
 * once.
 */
package com.lanrovan.android.sdkmanuallogin.page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Selection;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.lanrovan.android.creditbaseui.ui.CbBaseDialog;
import com.lanrovan.android.creditbaseui.utils.CbPointUtil;
import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.neutron.router.BundleFactory;
import com.lanrovan.android.neutron.router.IBundle;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.sdkmanuallogin.R;
import com.lanrovan.android.sdkmanuallogin.SDKManualLoginSDK;
import com.lanrovan.android.sdkmanuallogin.contract.SmlContracts;
import com.lanrovan.android.sdkmanuallogin.databinding.SmlActivityManualCardsDetailBinding;
import com.lanrovan.android.sdkmanuallogin.entity.SmlModifyData;
import com.lanrovan.android.sdkmanuallogin.listener.SmlListener;
import com.lanrovan.android.sdkmanuallogin.listener.SmlObserver;
import com.lanrovan.android.sdkmanuallogin.presenter.SmlManualCardDetailPresenterImpl;
import com.lanrovan.android.sdkmanuallogin.ui.SmlManualCardDialog;
import com.lanrovan.android.sdkmanuallogin.utils.SmlDimenUtils;
import com.lanrovan.android.sdkmanuallogin.utils.SmlResUtils;
import com.lanrovan.android.sdkmanuallogin.viewmodel.SmlManualCardUIModel;

import java.util.Timer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Holds one form whose state lives in uiModel; widgets and model are kept in step by hand in the
 * watchers and callbacks below.
 */
public class SmlManualCardDetailActivity extends Activity implements SmlContracts.View {
    private SmlActivityManualCardsDetailBinding binding;
    private SmlManualCardDetailPresenterImpl presenter;
    private CbBaseDialog unsavedDialog;
    private CbBaseDialog mismatchDialog;
    private SmlManualCardDialog repayDayDialog;
    private SmlManualCardDialog billDayDialog;
    private SmlManualCardUIModel uiModel;
    /**
     * Set only by the presenter through setTimer; this class only cancels it in onDestroy.
     */
    private Timer timer;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be inflated before anything touches binding, including the dialog setup
        // that follows.
        binding = DataBindingUtil.setContentView(this, R.layout.sml_activity_manual_cards_detail);
        uiModel = new SmlManualCardUIModel();

        // The presenter is created before initDialogs because initDialogs ends by calling
        // presenter.loadFromIntent.
        presenter = new SmlManualCardDetailPresenterImpl(this);
        // Runs before initViews, so the intent is already loaded when initViews asks
        // presenter.isNewCard. Loading may call back into showModifyData, which can open a day
        // dialog through focusField, so those dialogs must already exist.
        initDialogs();

        bindUi();
        initViews();
    }

    private void bindUi() {
        binding.setModel(uiModel);
    }


    /**
     * Creates the reusable dialogs, hooks the bank-selection row, and last of all loads the card
     * from the intent.
     */
    private void initDialogs() {
        mismatchDialog = new CbBaseDialog(this, "发卡行不一致", "", true);
        mismatchDialog.setLonelyConfirmText("重新编辑");
        mismatchDialog.setDialogClick(new CbBaseDialog.DialogClick() {
            @Override
            public void onCancel() {
                // The cancel action saves the card as entered even though the bank does not match.
                // The confirm action does nothing here, so the dialog closes and the user stays on
                // the form.
                presenter.saveCard(uiModel);
            }

            @Override
            public void onConfirm() {

            }
        });

        // Shown by onBackPressed only when an existing card has unsaved changes.
        unsavedDialog = new CbBaseDialog(this, null, "内容有修改，需要保存吗？", false);
        unsavedDialog.setCancelText("放弃修改");
        unsavedDialog.setConfirmText("保存");
        unsavedDialog.setDialogClick(new CbBaseDialog.DialogClick() {
            @Override
            public void onCancel() {
                // Discarding changes counts as a cancel, so the listener hears onCancel before the
                // page finishes.
                SmlListener loginListener = SmlObserver.getInstance().getListener();
                if (loginListener != null) {
                    loginListener.onCancel();
                    SmlObserver.getInstance().setListener(null);
                }
                finish();
            }

            @Override
            public void onConfirm() {
                // Saving from this dialog runs the same validation as the save buttons, so a
                // failed check leaves the page open.
                presenter.validateAndSave(uiModel);
            }
        });

        repayDayDialog = new SmlManualCardDialog(this, getString(R.string.sml_manual_repay_day));
        billDayDialog = new SmlManualCardDialog(this, getString(R.string.sml_manual_bill_day));

        billDayDialog.setCanceledOnTouchOutside(false);
        // The picked list position is passed straight on as the day number.
        billDayDialog.setItemClickListener(position -> {
            setBillDay(position);
        });
        repayDayDialog.setCanceledOnTouchOutside(false);
        repayDayDialog.setItemClickListener(position -> {
            setRepayDay(position);
        });

        binding.llSafety.setOnClickListener(view -> {
            onSelectBank(view);
        });
        // Any data found in the intent reaches the form through the SmlContracts.View callbacks,
        // for example showModifyData.
        presenter.loadFromIntent(getIntent());
    }

    /**
     * Stores the picked day in the model and shows it as a monthly label, for example 5 becomes
     * "每月5日". The darker text colour replaces the placeholder look, and the save buttons are
     * enabled again only if the form is now complete.
     */
    void setBillDay(int day) {
        binding.billDayLayout.rightValue.setTextColor(Color.parseColor("#333333"));
        uiModel.getBillDayInfo().setRightValue("每月" + String.valueOf(day) + "日");
        uiModel.setBillDay(day);
        // Both buttons are updated because toggleCreateMode shows btnSave only in create mode, and
        // the presenter cannot tell which one is visible.
        binding.btnSave.setEnabled(presenter.isComplete(uiModel));
        binding.btnSave2.setEnabled(presenter.isComplete(uiModel));
    }

    void setRepayDay(int day) {
        binding.repayDayLayout.rightValue.setTextColor(Color.parseColor("#333333"));
        uiModel.getRepayDayInfo().setRightValue("每月" + String.valueOf(day) + "日");
        uiModel.setRepayDay(day);
        binding.btnSave.setEnabled(presenter.isComplete(uiModel));
        binding.btnSave2.setEnabled(presenter.isComplete(uiModel));
    }

    /**
     * The click is handed to the object returned by SDKManualLoginSDK.getCardBackWrap, which
     * receives this activity.
     */
    void onSelectBank(android.view.View view) {
        SDKManualLoginSDK.getCardBackWrap().handleActivity(this);
    }

    /**
     * Wires listeners and input rules for every field. The create-or-edit split depends on
     * presenter.isNewCard, so this must run after the intent has been loaded.
     */
    private void initViews() {
        binding.repayDayLayout.arrowRight.setVisibility(View.VISIBLE);
        binding.repayDayLayout.rightValue.setOnClickListener(view -> onRepayDayClick(view));

        binding.billDayLayout.arrowRight.setVisibility(View.VISIBLE);
        binding.billDayLayout.rightValue.setOnClickListener(view -> onBillDayClick(view));

        binding.ivBack.setOnClickListener(view -> onBackClick(view));

        // btnSave and btnSave2 log the same event and run the same validation, so either one can
        // serve as the visible save action.
        binding.btnSave.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                CbPointUtil.logEvent("IMPORT_MANUAL_CONFIRM");
                presenter.validateAndSave(uiModel);
            }
        });

        binding.btnSave2.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                CbPointUtil.logEvent("IMPORT_MANUAL_CONFIRM");
                presenter.validateAndSave(uiModel);
            }
        });

        // A fresh confirmation dialog is built on each tap instead of being kept in a field.
        binding.btnDelete.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(final android.view.View v) {
                final CbBaseDialog dialog = new CbBaseDialog(SmlManualCardDetailActivity.this, "", "删除后，该卡片将无法恢复，如需找回需要重新绑定，是否确认删除？", false);
                dialog.setConfirmText("取消");
                // The button labels are swapped compared with the other dialogs: the cancel slot
                // carries the delete label. That is why onCancel deletes and onConfirm only
                // dismisses.
                dialog.setCancelText("删除");
                dialog.setDialogClick(new CbBaseDialog.DialogClick() {
                    @Override
                    public void onCancel() {
                        presenter.deleteCard(SmlManualCardDetailActivity.this, uiModel);
                    }

                    @Override
                    public void onConfirm() {
                        dialog.dismiss();
                    }
                });
                dialog.setDividerHeight(0.0F);
                dialog.show();
            }
        });

        // Only a new card may change its bank. In edit mode the chooser click is removed and its
        // arrow hidden.
        if (presenter.isNewCard()) {
            binding.chooseBankLayout.rightValue.setOnClickListener(view -> onChooseBankClick(view));
            toggleCreateMode(true);
        } else {
            binding.chooseBankLayout.rightValue.setOnClickListener(null);
            binding.chooseBankLayout.arrowRight.setVisibility(View.GONE);
            binding.tvTitle.setText("编辑信用卡");
            toggleCreateMode(false);
        }

        // The limit field's keyboard has no decimal flag, but its filter below would still accept
        // up to two decimals, for example when text is pasted.
        binding.limitLayout.rightValue.setInputType(InputType.TYPE_CLASS_NUMBER);
        // MaxmumFilter runs before LengthFilter. A value such as "123456789" is refused by the
        // maximum check before the 11-character cap matters.
        binding.limitLayout.rightValue.setFilters(new InputFilter[]{new MaxmumFilter(0, 99999999.0, 2), new InputFilter.LengthFilter(11)});
        binding.limitLayout.rightValue.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Limit edits update the model but do not re-check completeness, unlike the
                // current-bill and holder fields.
                uiModel.getCreditLimitInfo().setRightValue(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        binding.nowLoanLayout.rightValue.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        binding.nowLoanLayout.rightValue.setFilters(new InputFilter[]{new MaxmumFilter(0, 99999999.0, 2), new InputFilter.LengthFilter(11)});
        binding.nowLoanLayout.rightValue.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // The current-bill text is written unparsed into the model, and the save buttons
                // follow presenter.isComplete.
                uiModel.getCurrentBillInfo().setRightValue(s.toString());
                binding.btnSave.setEnabled(presenter.isComplete(uiModel));
                binding.btnSave2.setEnabled(presenter.isComplete(uiModel));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        binding.cardNumLayout.rightValue.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
        // Card-number grouping, cleanup, bank lookup and model updates are all handled by
        // CardNumTextWatch.
        binding.cardNumLayout.rightValue.addTextChangedListener(new CardNumTextWatch(binding.cardNumLayout.rightValue));

        binding.cardHolderLayout.rightValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                uiModel.getHolderInfo().setRightValue(s.toString());
                binding.btnSave.setEnabled(presenter.isComplete(uiModel));
                binding.btnSave2.setEnabled(presenter.isComplete(uiModel));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Opens a routed page through NeutronManage, with this activity as its host.
        binding.cardNumLayout.rightArrow.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                IBundle bundle = BundleFactory.getInstance().generateBundle("nt://sdk-credit-ocr/startScoTakePicture");
                bundle.setActivity(SmlManualCardDetailActivity.this);
                bundle.setCallBack(new INeutronCallBack() {
                    @Override
                    public void onDone(Object object) {
                        // A non-null result becomes the card number text, which runs
                        // CardNumTextWatch. The cursor is then moved to the end.
                        if (object != null) {
                            binding.cardNumLayout.rightValue.setText(object.toString());
                            binding.cardNumLayout.rightValue.setSelection(binding.cardNumLayout.rightValue.getText().length());
                        }
                    }

                    @Override
                    public void onError(Error error) {

                    }
                });
                NeutronManage.getInstance().openBundle(bundle);
            }
        });
        // This filter replaces any filters on the holder field and caps the name at 6 characters.
        binding.cardHolderLayout.rightValue.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});

    }

    void onRepayDayClick(android.view.View view) {
        repayDayDialog.show();
    }

    void onBillDayClick(android.view.View view) {
        billDayDialog.show();
    }

    /**
     * The back arrow goes through onBackPressed, so it gets the same unsaved-changes check as the
     * system back key.
     */
    void onBackClick(android.view.View view) {
        onBackPressed();
    }

    void onChooseBankClick(android.view.View view) {
        Intent i = new Intent(this, SmlChooseJustBankActivity.class);
        // The chooser's answer is accepted in onActivityResult by its result code 0x105, not by
        // this request code.
        startActivityForResult(i, 0x101);
    }

    @Override
    protected void onDestroy() {
        // Dialogs are dismissed so none is left attached to a destroyed window. The timer handed
        // over in setTimer is cancelled too.
        billDayDialog.dismiss();
        repayDayDialog.dismiss();
        unsavedDialog.dismiss();
        mismatchDialog.dismiss();

        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMessage(int msgId) {
        Toast.makeText(this, msgId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void finishAfterSave() {
        // The listener is told of success and then cleared, so a later back press cannot also
        // report a cancel.
        SmlListener loginListener = SmlObserver.getInstance().getListener();
        if (loginListener != null) {
            loginListener.onSuccess();
            SmlObserver.getInstance().setListener(null);
        }
        // This exit returns RESULT_OK. finishAfterDelete reports success to the listener the same way
        // but returns result code 258.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any returning activity that uses result code 0x105 with
        // data is treated as a bank choice.
        if (resultCode == 0x105 && data != null) {
            String bankName = data.getStringExtra("BANK_NAME");
            // A missing BANK_ID becomes 0, which is passed on to SmlResUtils.getBankIconResId.
            long bId = data.getLongExtra("BANK_ID", 0L);
            if (binding.chooseBankLayout.rightValue != null && !TextUtils.isEmpty(bankName)) {
                binding.chooseBankLayout.rightValue.setText(bankName);
                // setCompoundDrawables uses the drawable's own bounds, so the 20dp square bounds
                // must be set first or the icon does not show at that size.
                Drawable db = getResources().getDrawable(SmlResUtils.getBankIconResId(bId));
                db.setBounds(0, 0, SmlDimenUtils.dp2px(this, 20f), SmlDimenUtils.dp2px(this, 20f));

                binding.chooseBankLayout.rightValue.setCompoundDrawablePadding(4);
                binding.chooseBankLayout.rightValue.setCompoundDrawables(db, null, null, null);
            }

            // The model is overwritten even when bankName is empty; only the visible text and icon
            // are skipped in that case.
            uiModel.getBankInfo().setRightValue(bankName);
            uiModel.setBankId(bId);
            binding.btnSave.setEnabled(presenter.isComplete(uiModel));
            binding.btnSave2.setEnabled(presenter.isComplete(uiModel));
        }
    }

    @Override
    public void setTimer(Timer timer) {
        this.timer = timer;
    }

    @Override
    public void showFoundBank(String bankName, Long bankId) {
        // Does the same work as the chooser branch of onActivityResult, but the name and id come
        // from the presenter instead of an intent.
        if (binding.chooseBankLayout.rightValue != null && !TextUtils.isEmpty(bankName)) {
            binding.chooseBankLayout.rightValue.setText(bankName);
            Drawable db = getResources().getDrawable(SmlResUtils.getBankIconResId(bankId));
            db.setBounds(0, 0, SmlDimenUtils.dp2px(this, 20f), SmlDimenUtils.dp2px(this, 20f));

            binding.chooseBankLayout.rightValue.setCompoundDrawablePadding(4);
            binding.chooseBankLayout.rightValue.setCompoundDrawables(db, null, null, null);
        }

        uiModel.getBankInfo().setRightValue(bankName);
        uiModel.setBankId(bankId);
        binding.btnSave.setEnabled(presenter.isComplete(uiModel));
        binding.btnSave2.setEnabled(presenter.isComplete(uiModel));
    }

    /**
     * Fills the model from stored card data. A bank name equal to the literal text "null" becomes
     * "未知银行", a bill or repay day of 0 and a limit or payment of "-1" are treated as unset, and
     * the page then focuses the field named by the show type.
     */
    @Override
    public void showModifyData(SmlModifyData data) {
        //避免出来数据是null的情况
        uiModel.getBankInfo().setRightValue(TextUtils.equals("null", data.getBankName()) ? "未知银行" : data.getBankName());
        uiModel.getCardNumInfo().setRightValue(TextUtils.isEmpty(data.getFullCardNo()) ? "" : data.getFullCardNo());
        uiModel.setBankId(data.getBankId());
        binding.bankIcon.setImageResource(SmlResUtils.getBankIconResId(data.getBankId()));

        uiModel.setFullCardNum(TextUtils.isEmpty(data.getFullCardNo()) ? "" : data.getFullCardNo());
        uiModel.getHolderInfo().setRightValue(TextUtils.isEmpty(data.getCardHolder()) ? "" : data.getCardHolder());
        // With a stored bill day of 0 the day field keeps its default label, and isComplete sees
        // no day set by this method.
        if (data.getBillday() != 0) {
            uiModel.getBillDayInfo().setRightValue("每月" + data.getBillday() + "日");
            uiModel.setBillDay(data.getBillday());
        }
        if (data.getRepayday() != 0) {
            uiModel.getRepayDayInfo().setRightValue("每月" + data.getRepayday() + "日");
            uiModel.setRepayDay(data.getRepayday());
        }
        if (!TextUtils.equals(data.getCardLimitString(), "-1")) {
            uiModel.getCreditLimitInfo().setRightValue(data.getCardLimitString());
        }
        if (!TextUtils.equals(data.getPaymentString(), "-1")) {
            uiModel.getCurrentBillInfo().setRightValue(data.getPaymentString());
        }

        // An id that does not parse as a long leaves accountCardId unchanged; the failure is only
        // printed.
        try {
            if (!TextUtils.isEmpty(data.getId())) {
                uiModel.setAccountCardId(Long.parseLong(data.getId()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // All six flags compare the same show-type string, so at most one of them is true.
        focusField(TextUtils.equals(data.getShowType(), "show_cardNum"), TextUtils.equals(data.getShowType(), "show_card_holder"), TextUtils.equals(data.getShowType(), "show_billday"),
                TextUtils.equals(data.getShowType(), "show_repayday"), TextUtils.equals(data.getShowType(), "show_limit"), TextUtils.equals(data.getShowType(), "show_payment"));

    }

    /**
     * For a text field it makes the field focusable, focuses it and raises the keyboard after a
     * delay. For the two day fields it opens the picker dialog instead.
     */
    private void focusField(boolean isCardNum, boolean isCardOwner, boolean isBillDay, boolean isRepayDay, boolean isLimit, boolean isPayMent) {
        if (isCardNum) {
            binding.cardNumLayout.rightValue.setFocusable(true);
            binding.cardNumLayout.rightValue.setFocusableInTouchMode(true);
            binding.cardNumLayout.rightValue.requestFocus();
            requestFocusOn(binding.cardNumLayout.rightValue);
        } else if (isCardOwner) {
            binding.cardHolderLayout.rightValue.setFocusable(true);
            binding.cardHolderLayout.rightValue.setFocusableInTouchMode(true);
            binding.cardHolderLayout.rightValue.requestFocus();
            requestFocusOn(binding.cardHolderLayout.rightValue);
        } else if (isRepayDay) {
            repayDayDialog.show();
        } else if (isBillDay) {
            billDayDialog.show();
        } else if (isLimit) {
            binding.limitLayout.rightValue.setFocusable(true);
            binding.limitLayout.rightValue.setFocusableInTouchMode(true);
            binding.limitLayout.rightValue.requestFocus();
            requestFocusOn(binding.limitLayout.rightValue);
        } else if (isPayMent) {
            binding.nowLoanLayout.rightValue.setFocusable(true);
            binding.nowLoanLayout.rightValue.setFocusableInTouchMode(true);
            binding.nowLoanLayout.rightValue.requestFocus();
            requestFocusOn(binding.nowLoanLayout.rightValue);
        }
    }

    /**
     * Each call starts a new thread, so the 500 ms wait in showKeyboard does not block the main
     * thread.
     */
    private void requestFocusOn(android.view.View view) {
        new Thread(() -> showKeyboard(view)).start();
    }

    void showKeyboard(android.view.View view) {
        try {
            // The keyboard is asked for only after this pause. If the sleep is interrupted, the
            // request goes ahead at once.
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
    }

    @Override
    public void showBankMismatch(String bankName) {
        // The message embeds the bank name, for example "当前卡号不是" followed by that name and "信用卡".
        mismatchDialog.setContent("当前卡号不是" + bankName + "信用卡");
        mismatchDialog.show();
    }

    @Override
    public void setButtonEnabled(Boolean isEnabled) {
        // The null checks let the presenter call this without knowing which save buttons the
        // layout includes.
        if (binding.btnSave != null) {
            binding.btnSave.setEnabled(isEnabled);
        }
        if (binding.btnSave2 != null) {
            binding.btnSave2.setEnabled(isEnabled);
        }
    }

    @Override
    public void finishAfterDelete() {
        SmlListener loginListener = SmlObserver.getInstance().getListener();
        if (loginListener != null) {
            loginListener.onSuccess();
            SmlObserver.getInstance().setListener(null);
        }
        // The listener is notified as in finishAfterSave, but the result code here is 258 instead of
        // RESULT_OK.
        setResult(258);
        finish();
    }

    @Override
    public void onBackPressed() {
        // A new card has no saved state to protect, so back always cancels and leaves.
        if (presenter.isNewCard()) {
            SmlListener loginListener = SmlObserver.getInstance().getListener();
            if (loginListener != null) {
                loginListener.onCancel();
                SmlObserver.getInstance().setListener(null);
            }
            super.onBackPressed();

        } else {
            // For an existing card the presenter compares the model with what was loaded. If they
            // differ, the page stays open until the unsaved dialog is answered.
            if (presenter.hasChanges(uiModel)) {
                unsavedDialog.show();
            } else {
                SmlListener loginListener = SmlObserver.getInstance().getListener();
                if (loginListener != null) {
                    loginListener.onCancel();
                    SmlObserver.getInstance().setListener(null);
                }
                super.onBackPressed();
            }
        }
    }

    //页面展示模式（创建VS编辑）
    private void toggleCreateMode(boolean isCreate) {

        // Create mode shows btnSave and the bank-selection row. Edit mode hides them and shows the
        // edit header and bottom area instead.
        if (isCreate) {
            binding.btnSave.setVisibility(android.view.View.VISIBLE);
            binding.llSafety.setVisibility(android.view.View.VISIBLE);

            binding.editCardBottomLy.setVisibility(android.view.View.GONE);
            binding.editCardHeaderLy.setVisibility(android.view.View.GONE);
        } else {
            binding.btnSave.setVisibility(android.view.View.GONE);
            binding.llSafety.setVisibility(android.view.View.GONE);

            binding.editCardBottomLy.setVisibility(android.view.View.VISIBLE);
            binding.editCardHeaderLy.setVisibility(android.view.View.VISIBLE);
        }
    }

    /**
     * Groups digits into blocks of four as the user types and keeps the cursor in place after each
     * reformat. It relies on setText calling back into itself, with formatting blocking a second
     * reformat.
     */
    public class CardNumTextWatch implements TextWatcher {

        /**
         * beforeLength and afterLength are the text lengths around one edit. Reformatting is only
         * tried when they differ.
         */
        int beforeLength = 0;
        int afterLength = 0;
        /**
         * True from onTextChanged until the end of afterTextChanged during a reformat. While it is
         * true, the nested pass caused by setText does not reformat again.
         */
        boolean formatting = false;
        int changeCount = 0;
        int cursorPos = 0;

        /**
         * Holds the cleaned text of the current edit. beforeTextChanged empties it and
         * onTextChanged fills it.
         */
        private StringBuffer buffer = new StringBuffer();
        private char[] chars;

        /**
         * Spaces in the text before the edit. afterTextChanged compares it with the spaces it
         * inserts to decide how far to move the cursor.
         */
        int spaceCount = 0;

        public CardNumTextWatch(EditText editText) {
            this.editText = editText;
        }

        protected EditText editText;

        private String removeNonDigits(String str) throws PatternSyntaxException {
            // Keeps digits, whitespace and '*' and drops everything else, then trims both ends.
            // For example "12a3 " becomes "123".
            String regEx = "[^0-9\\s\\*]";
            Pattern p = Pattern.compile(regEx);
            Matcher m = p.matcher(str);
            return m.replaceAll("").trim();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
            // The old length and old space count are captured here, because afterTextChanged only
            // has the new text.
            beforeLength = s.length();
            if (buffer.length() > 0) {
                buffer.delete(0, buffer.length());
            }
            spaceCount = 0;
            for (int i = 0; i < s.length(); i++) {
                if (s.charAt(i) == ' ') {
                    spaceCount++;
                }
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
            afterLength = s.length();
            String originalStr = s.toString();
            String noDigitsStr = removeNonDigits(originalStr);
            if (!originalStr.equals(noDigitsStr)) {
                // setText here re-enters this watcher before the current pass ends. The nested
                // pass fills buffer with the cleaned text, so this pass stops here.
                editText.setText(noDigitsStr);
                editText.setSelection(noDigitsStr.length());
                return;
            }

            // Cleaned text reaches the buffer only here, so the buffer always matches what the
            // field now shows.
            buffer.append(noDigitsStr);
            // A reformat starts only when the length changed, the text is longer than 3
            // characters, and no reformat is already running. In the nested pass formatting is
            // still true, so this branch sets it back to false and that pass skips reformatting.
            if (afterLength != beforeLength && afterLength > 3 && !formatting) {
                formatting = true;
                changeCount = count;
            } else {
                formatting = false;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The model always gets the number without spaces, for example "1234 5678" is stored
            // as "12345678".
            uiModel.setFullCardNum(s.toString().replace(" ", ""));
            if (formatting) {
                // A selection end of 0 is read as "no useful cursor", and the end of the text is
                // used instead.
                cursorPos = editText.getSelectionEnd() == 0 ? s.length() : editText.getSelectionEnd();
                // 遍历去除空格
                for (int i = 0; i < buffer.length(); ) {
                    // Spaces are removed in place, and i only moves forward when nothing was
                    // deleted, so two spaces in a row are both removed.
                    if (buffer.charAt(i) == ' ') {
                        buffer.deleteCharAt(i);
                    } else {
                        i++;
                    }
                }
                // 新加入的空格个数
                int newSpaceCount = 0;
                // 遍历给字符串插入空格
                for (int i = 0; i < buffer.length(); i++) {
                    // Positions 4, 9, 14 and 19 are counted in the growing buffer, so each
                    // inserted space shifts the next group. For example "123456789" becomes "1234
                    // 5678 9".
                    if (i == 4 || i == 9 || i == 14 || i == 19) {
                        buffer.insert(i, ' ');
                        newSpaceCount++;
                    }
                }
                // The cursor moves right only by spaces newly added. Typing "5" after "1234" puts
                // the cursor at 5, one space is new, so it ends at 6, just after "1234 5".
                if (newSpaceCount > spaceCount) {
                    cursorPos = cursorPos + (newSpaceCount - spaceCount);
                }
                chars = new char[buffer.length()];
                buffer.getChars(0, buffer.length(), chars, 0);
                String str = buffer.toString();
                // The cursor is clamped to the new text, because deleting characters can leave it
                // past the end.
                if (cursorPos > str.length()) {
                    cursorPos = str.length();
                } else if (cursorPos < 0) {
                    cursorPos = 0;
                }
                // This setText runs the watcher again before returning. The selection is set
                // afterwards on the newly stored Editable.
                editText.setText(str);
                Editable etext = editText.getText();
                // 23 is the largest cursor index allowed, whatever the text length.
                if (cursorPos > 23) {
                    cursorPos = 23;
                }
                Selection.setSelection(etext, cursorPos);
            }
            // The bank lookup gets the space-free number on every pass that reaches here,
            // including the nested pass started by setText.
            presenter.lookupBank(s.toString().replace(" ", ""));

            // Cleared after every pass so the next user edit is judged afresh in onTextChanged.
            formatting = false;
            binding.btnSave.setEnabled(presenter.isComplete(uiModel));
            binding.btnSave2.setEnabled(presenter.isComplete(uiModel));
        }
    }

    /**
     * Accepts an edit only if the full resulting text is a non-negative decimal with at most the
     * given number of fraction digits and is not above maxNum. Returning an empty source drops the
     * typed text.
     */
    private final class MaxmumFilter implements InputFilter {
        private final Pattern pattern;
        private final double maxNum;

        MaxmumFilter(final int minNum, final double maxNum, final int numOfDecimals) {
            // With minNum 0 and 2 decimals the pattern has no minus sign and allows at most two
            // digits after the dot. So "123.45" passes and "12.345" is refused.
            this.pattern = Pattern.compile("^" + (minNum < 0 ? "-?" : "") + "[0-9]*\\.?[0-9]" + (numOfDecimals > 0 ? "{0," + numOfDecimals + "}$" : "*"));
            this.maxNum = maxNum;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // A dot is dropped when typed at the start or after a non-digit, so ".5" cannot be
            // started by typing the dot first.
            if(source.equals(".") && (dstart == 0 || dest.charAt(dstart-1) < '0' || dest.charAt(dstart-1) > '9') ){
                source = "";
            }
            else if (source.equals("0") && dest.toString().contains(".") && dstart == 0){
                source = "";
            }
            else {
                // The candidate text is built by applying the replacement to the current text, so
                // pastes and deletions are checked the same way as single keys.
                final StringBuilder builder = new StringBuilder(dest);
                builder.delete(dstart, dend);
                builder.insert(dstart, source);

                if (!pattern.matcher(builder.toString()).matches()) {
                    source = "";
                } else if (".".equals(builder.toString())) {
                    // A lone dot would not parse; the edit is undone by keeping the replaced text.
                    source = dest.subSequence(dstart, dend);
                } else if (!TextUtils.isEmpty(builder)) {
                    // The pattern has already limited the text to digits and at most one dot, and
                    // the lone dot is handled above.
                    final double newNum = Double.parseDouble(builder.toString());

                    // Anything above the cap is refused, for example "99999999.5" is rejected
                    // against a maxNum of 99999999.0.
                    if (newNum > maxNum) {
                        source = "";
                    }
                }
            }

            // The source, whether unchanged, emptied or replaced, is returned as is. The framework
            // then inserts exactly that text.
            return source;
        }
    }
}
