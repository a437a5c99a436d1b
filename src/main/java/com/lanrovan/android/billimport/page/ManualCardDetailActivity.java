/*
 * Runs the screen for adding or editing one credit card by hand: bank, card number, holder, bill
 * day, repayment day, card limit and payment. Field listeners and dialog picks write into a shared
 * ManualCardUIModel, and after most changes they ask the presenter whether the confirm button
 * should be enabled. The presenter reads the launch intent, looks up the bank from the card
 * number, checks for edits and submits. It reports back through the View methods (fillCardData,
 * fillBank, showMismatchDialog, onImportSuccess, setTimer). The add or edit mode reported by the
 * presenter decides whether the bank can be picked and whether leaving asks to save.
 */
package com.lanrovan.android.billimport.page;

import android.app.Activity;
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
import android.widget.EditText;
import android.widget.Toast;

import com.lanrovan.android.R;
import com.lanrovan.android.billimport.BillImportSDKManager;
import com.lanrovan.android.billimport.contract.ManualCardDetailContract;
import com.lanrovan.android.billimport.entity.ModifyData;
import com.lanrovan.android.billimport.event.ImportSuccessEvent;
import com.lanrovan.android.billimport.presenter.ManualCardDetailPresenterImpl;
import com.lanrovan.android.billimport.ui.ManualCardDialog;
import com.lanrovan.android.billimport.utils.DimenUtils;
import com.lanrovan.android.billimport.utils.ResUtils;
import com.lanrovan.android.billimport.viewmodel.ManualCardUIModel;
import com.lanrovan.android.databinding.ActivityManualCardBinding;
import com.lanrovan.android.sdkemaillogin.view.ErBaseDialog;

import de.greenrobot.event.EventBus;

import java.util.Timer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class ManualCardDetailActivity extends Activity implements ManualCardDetailContract.View {

    /**
     * Supplied by the presenter through setTimer and held only so onDestroy can cancel it.
     */
    private Timer timer;

    private ActivityManualCardBinding binding;
    private ManualCardDetailPresenterImpl presenter;
    private ManualCardUIModel uiModel;

    private ManualCardDialog billDayDialog;
    private ManualCardDialog repayDayDialog;

    private ErBaseDialog mismatchDialog;
    private ErBaseDialog discardDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before anything below touches its views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_manual_card);
        uiModel = new ManualCardUIModel();
        // The presenter is created before initDialogs because initDialogs calls
        // presenter.loadFromIntent, and setupListeners later branches on presenter.isAddMode.
        presenter = new ManualCardDetailPresenterImpl(this);
        initDialogs();
        bindUiModel();
        setupListeners();
    }

    private void bindUiModel() {
        binding.setUiModel(uiModel);
    }

    private void initDialogs() {
        // uiModel already exists at this point, so presenter callbacks made while loading, such as
        // fillCardData or fillBank, can write to it.
        presenter.loadFromIntent(getIntent());

        // The content is left empty here and filled in by showMismatchDialog with the bank name
        // that matches the card.
        mismatchDialog = new ErBaseDialog(ManualCardDetailActivity.this, "发卡行不一致", "", true);
        mismatchDialog.setSingleButtonText("重新编辑");
        mismatchDialog.setDialogClick(new ErBaseDialog.DialogClick() {
            @Override
            public void onLeftClick() {
                // The single button of the mismatch dialog closes it so the user can edit the card.
                mismatchDialog.dismiss();
            }

            @Override
            public void onRightClick() {
                //doNothing
            }
        });

        // Shown only from onBackPressed in edit mode when the presenter reports unsaved changes.
        discardDialog = new ErBaseDialog(ManualCardDetailActivity.this, null, "内容有修改，需要保存吗？", false);
        discardDialog.setLeftButtonText("放弃修改");
        discardDialog.setRightButtonText("保存");
        discardDialog.setDialogClick(new ErBaseDialog.DialogClick() {
            @Override
            public void onLeftClick() {
				// Leaves without saving, so whatever the user changed in uiModel is dropped.
				finish();
            }

            @Override
            public void onRightClick() {
                // Saving goes through the same submit call as the confirm button, so a successful
                // save ends in onImportSuccess, which closes the screen.
                presenter.submit(ManualCardDetailActivity.this, uiModel);
            }
        });

        repayDayDialog = new ManualCardDialog(ManualCardDetailActivity.this,
                getString(R.string.sbl_manual_repay_day));
        billDayDialog = new ManualCardDialog(ManualCardDetailActivity.this,
                getString(R.string.sbl_manual_bill_day));

        // Both day pickers can only be closed by choosing an item, never by tapping outside them.
        billDayDialog.setCanceledOnTouchOutside(false);
        billDayDialog.setDialogItemClick(this::onBillDaySelected);

        repayDayDialog.setCanceledOnTouchOutside(false);
        repayDayDialog.setDialogItemClick(this::onRepayDaySelected);

        binding.securityStatement.setOnClickListener(this::onSecurityStatementClick);
    }

    void onBillDaySelected(int billDay) {
        // The value text is switched to a dark grey colour once a real day has been chosen.
        binding.billDayItem.content.setTextColor(Color.parseColor("#333333"));
        // For billDay 15 the label becomes 每月15日. The day number is stored separately, and the
        // presenter then checks the updated model.
        uiModel.getBillDayText().a("每月" + String.valueOf(billDay) + "日");
        uiModel.setBillDay(billDay);
        binding.confirmButton.setEnabled(presenter.isInputValid(uiModel));

    }

    void onRepayDaySelected(int repayDay) {
        binding.repayDayItem.content.setTextColor(Color.parseColor("#333333"));
        // Same pattern as the bill day: repayDay 5 gives the label 每月5日, and the confirm button is
        // checked again afterwards.
        uiModel.getRepayDayText().a("每月" + String.valueOf(repayDay) + "日");
        uiModel.setRepayDay(repayDay);
        binding.confirmButton.setEnabled(presenter.isInputValid(uiModel));
    }

    void onSecurityStatementClick(View view) {
        // Hands the request to the host callback held by the SDK manager singleton, which must
        // have been registered by then.
        BillImportSDKManager.getInstance().getCallback().openSecurityStatement(this);
    }

    private void setupListeners() {

        binding.repayDayItem.arrow.setVisibility(View.VISIBLE);
        binding.repayDayItem.content.setOnClickListener(this::onRepayDayClick);
        binding.billDayItem.arrow.setVisibility(View.VISIBLE);
        binding.billDayItem.content.setOnClickListener(this::onBillDayClick);
        binding.backButton.setOnClickListener(this::onBackClick);
        binding.confirmButton.setOnClickListener(this::onConfirmClick);


        // Only a new card lets the user pick a bank. In edit mode the bank row is made inert, its
        // arrow is hidden and the title becomes 编辑信用卡.
        if (presenter.isAddMode()){//新建信用卡
            binding.bankItem.content.setOnClickListener(this::onChooseBankClick);
        }else{//修改信用卡
            binding.bankItem.content.setOnClickListener(null);
            binding.bankItem.arrow.setVisibility(View.GONE);
            binding.titleText.setText("编辑信用卡");
        }

        binding.cardLimitItem.input.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Filters run in array order, so the amount-format filter sees the edit first and the
        // 11-character length cap is applied to what it lets through.
        InputFilter[] inputFilters = {

                new MaxmumFilter(0, 99999999.00, 2),//保留两位小数
                new InputFilter.LengthFilter(11)// 长度
        };

        binding.cardLimitItem.input.setFilters(inputFilters);
        binding.cardLimitItem.input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Unlike the payment field, a change here updates the model without re-checking
                // the confirm button.
                uiModel.getCardLimit().a(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The payment field gets its own copy of the same filters. Its input type is not set here,
        // so it keeps the one from the layout.
        InputFilter[] inputFilters2 = {
                new MaxmumFilter(0, 99999999.00, 2),//保留两位小数
                new InputFilter.LengthFilter(11)// 长度
        };
        binding.paymentItem.input.setFilters(inputFilters2);
        binding.paymentItem.input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                uiModel.getPayment().a(s.toString());
                binding.confirmButton.setEnabled(presenter.isInputValid(uiModel));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        binding.cardNumItem.input.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The card number watcher groups digits in fours, stores the number in the model without
        // spaces and asks the presenter for the bank on each change.
        binding.cardNumItem.input.addTextChangedListener(new CardNumTextWatch(binding.cardNumItem.input));
        binding.cardHolderItem.input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                uiModel.getCardHolder().a(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The holder name is capped at 6 characters.
        binding.cardHolderItem.input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});

    }

    /**
     * Rewrites the card number field as digit groups separated by spaces while the user types. It
     * keeps the cursor beside the edited digit and guards against reformatting its own setText.
     */
    public class CardNumTextWatch implements TextWatcher {
        int prevLength = 0;
        int curLength = 0;
        /**
         * Set when a user edit should be reformatted. It also tells the nested callbacks caused by
         * this watcher's own setText to skip reformatting.
         */
        boolean formatting = false;
        int changeCount = 0; //增加或者减少的个数
        int selectionPos = 0;//光标要设置到哪
        /**
         * Rebuilt on every change from the cleaned text, then has its spaces rearranged in
         * afterTextChanged.
         */
        private StringBuffer digits = new StringBuffer();
        private char[] cardNumChars;
        /**
         * Number of spaces in the text before the change, compared later with the spaces inserted
         * so the cursor can be shifted.
         */
        int spaceCount = 0;
        protected EditText editText;

        public CardNumTextWatch(EditText editText) {
            super();
            this.editText = editText;
        }

        /**
         * 输入非法字符 移除非法字符
         *
         * @param digits
         * @return
         * @throws PatternSyntaxException
         */
        private String stripNonDigits(String digits) throws PatternSyntaxException {
            // Keeps digits and whitespace and drops everything else, then trims the ends. For
            // example, "12a3 " becomes "123".
            String regEx = "[^0-9\\s]"; //正则表达式
            Pattern   p = Pattern.compile(regEx);
            Matcher   m = p.matcher(digits);
            String newdigit = m.replaceAll("").trim();
            return newdigit;
        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            prevLength = s.length();
            if (digits.length() > 0) {
                // The buffer is emptied before each change so it only ever holds the current text.
                digits.delete(0, digits.length());
            }
            spaceCount = 0;
            for (int i = 0; i < s.length(); i++) {
                if (s.charAt(i) == ' ') {
                    spaceCount++;
                }
            }
        }

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            curLength = s.length();
            String s1 = s.toString();
            String newString = stripNonDigits(s1);
            // If anything was stripped, the cleaned text is written back with the cursor at the
            // end and formatting is skipped for this pass. The setText runs this watcher again on
            // the cleaned text.
            if (!s1.equals(newString)) {
                editText.setText(newString);
                editText.setSelection(newString.length());
                return;
            }
            digits.append(newString);
            // Reformatting happens only when the length changed, the text is longer than 3
            // characters and no formatting pass is already running. The nested pass caused by the
            // setText in afterTextChanged finds formatting already true, so it falls to the else
            // branch and resets it, and no second rewrite happens.
            if (curLength != prevLength && curLength > 3 && !formatting) {
                formatting = true;
                changeCount = count;
            } else {
                formatting = false;
            }
        }

        public void afterTextChanged(Editable s) {
            // The model always receives the number without the display spaces, even when no
            // reformatting happens.
            uiModel.setCardNo(s.toString().replace(" ", ""));
            if (formatting) {
                selectionPos = editText.getSelectionEnd();
                // When there is no cursor position (0), the end of the text is used instead.
                if (editText.getSelectionEnd() == 0)
                    selectionPos = s.length();
                int konggeNumberC = 0;
                for (int i = 0; i < digits.length(); i++) {
                    if (digits.charAt(i) == ' ') {
                        digits.deleteCharAt(i);
                        // Stepping back re-checks the character that shifted into the deleted
                        // slot, so runs of spaces are all removed.
                        --i;
                    }
                }
                for (int i = 0; i < digits.length(); i++) {
                    // Indices 4, 9, 14 and 19 count the spaces already inserted, so each space
                    // falls after four digits. "123456789" becomes "1234 5678 9". Only four spaces
                    // are ever added, so digits from the seventeenth onward stay in one run.
                    if (i == 4 || i == 9 || i == 14 || i == 19) {
                        digits.insert(i, ' ');
                        ++konggeNumberC;
                    }
                }
                // Typing adds spaces, so the cursor moves right by the difference. With "1234",
                // typing 5 gives a cursor at 5 and zero old spaces, and the new text "1234 5" has
                // one space, so the cursor moves to 6. Deleting never moves it left here.
                if (konggeNumberC > spaceCount) {
                    selectionPos += (konggeNumberC - spaceCount);
                }
                cardNumChars = new char[digits.length()];
                digits.getChars(0, digits.length(), cardNumChars, 0);
                String newStr = digits.toString();
                // The cursor is clamped into the range 0 to the new length so setSelection cannot
                // go out of bounds.
                if (selectionPos > newStr.length()) {
                    selectionPos = newStr.length();
                } else if (selectionPos < 0) {
                    selectionPos = 0;
                }
                editText.setText(newStr);
                Editable editable = editText.getText();
                Selection.setSelection(editable, selectionPos);
            }
            // Runs after every change, formatted or not, with the spaces removed.
            presenter.lookupBankByCardNum(ManualCardDetailActivity.this, s.toString().replace(" ", ""));
            formatting = false;
        }
    }


    /**
     * Accepts an edit to an amount field only if the resulting text still fits a number format
     * with at most the given number of decimals and no value above the maximum. Otherwise it
     * returns an empty source so the edit is dropped.
     */
    private final class MaxmumFilter implements InputFilter {
        private final double mMax;
        private final Pattern mPattern;

        MaxmumFilter(int min, double max, int numOfDecimals) {
            mMax = max;
            // For min 0 and 2 decimals the pattern is ^[0-9]*\.?[0-9]{0,2}$, so "12.34" passes and
            // "12.345" fails. A negative min also allows a leading minus sign.
            mPattern = Pattern.compile("^" + (min < 0 ? "-?" : "") + "[0-9]*\\.?[0-9]"
                    + (numOfDecimals > 0 ? "{0," + numOfDecimals + "}$" : "*"));
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // A dot is refused at position 0 or right after a non-digit.
            if (source.equals(".") && (dstart == 0 || (dest.charAt(dstart - 1) < '0') || dest.charAt(dstart - 1) > '9')) {
                //第一位不可输入.
                source = "";
            } else if (source.equals("0") && dest.toString().contains(".") && dstart == 0) {
                //已有小数点时，首位不可插入0
                source = "";
            } else {

                // The whole resulting text is rebuilt so that format and value are checked on the
                // outcome, not on the inserted fragment alone.
                StringBuilder builder = new StringBuilder(dest);
                builder.delete(dstart, dend);
                builder.insert(dstart, source);

                //限制输入格式和最大金额
                String num = builder.toString();
                if (!mPattern.matcher(num).matches()) {
                    source = "";
                } else if (".".equals(num)) {
                    // A lone dot would not parse; the edit is undone by keeping the replaced text.
                    source = dest.subSequence(dstart, dend);
                } else {
                    // An empty result, such as after deleting everything, is accepted without
                    // parsing. Otherwise 100000000 exceeds 99999999.00 and is refused, while
                    // 99999999 is kept.
                    if (!TextUtils.isEmpty(builder)) {
                        double value = Double.parseDouble(num);
                        if (value > mMax) {
                            source = "";
                        }
                    }
                }


            }
            return source;
        }
    }

    void onRepayDayClick(View view) {
        repayDayDialog.show();
    }

    void onBillDayClick(View view) {
        billDayDialog.show();
    }

    void onBackClick(View view) {
        onBackPressed();
    }

    void onConfirmClick(View view) {
        presenter.submit(ManualCardDetailActivity.this, uiModel);
    }

    void onChooseBankClick(View view){
        Intent intent = new Intent(this, ChooseJustBankActivity.class);
        // The picked bank comes back through onActivityResult.
        startActivityForResult( intent, 0x101);
    }

    @Override
    protected void onDestroy() {
        // All four dialogs are dismissed so none is left attached to the closing window. The
        // presenter's timer is cancelled if one was handed over.
        billDayDialog.dismiss();
        repayDayDialog.dismiss();
        discardDialog.dismiss();
        mismatchDialog.dismiss();

        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void showMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMessageRes(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onImportSuccess() {
        // The import-success event is posted on the default EventBus before RESULT_OK is set and
        // the screen finishes.
        EventBus.getDefault().post(new ImportSuccessEvent());

        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //银行选择返回处理
        if (resultCode == 0x105 && data != null) {

            String bankName = data.getStringExtra("BANK_NAME");
            // A missing BANK_ID becomes 0, which is passed on to the icon lookup and the model.
            long bId = data.getLongExtra("BANK_ID", 0);

            // The icon is sized to 20dp square before setCompoundDrawables, because that call
            // draws a drawable using the bounds it already has.
            if (binding.bankItem.content != null && !TextUtils.isEmpty(bankName) ) {
                binding.bankItem.content.setText(bankName);
                Drawable drawable = getResources().getDrawable(ResUtils.getBankIconRes(bId));
                drawable.setBounds(0,0, DimenUtils.dp2px(this, 20f), DimenUtils.dp2px(this, 20f));
                binding.bankItem.content.setCompoundDrawablePadding(4);
                binding.bankItem.content.setCompoundDrawables(drawable, null, null, null);
            }

            // The model is updated even when the name is empty, and only the row display is
            // skipped.
            uiModel.getBankName().a(bankName);
            uiModel.setBankId(bId);
            binding.confirmButton.setEnabled(presenter.isInputValid(uiModel));
        }
    }

    @Override
    public void setTimer(Timer timer) {
        this.timer = timer;
    }

    @Override
    public void fillBank(String name, Long id) {

        if (binding.bankItem.content != null && !TextUtils.isEmpty(name) ) {
            binding.bankItem.content.setText(name);
            Drawable drawable = getResources().getDrawable(ResUtils.getBankIconRes(id.longValue()));
            drawable.setBounds(0,0, DimenUtils.dp2px(this, 20f), DimenUtils.dp2px(this, 20f));
            binding.bankItem.content.setCompoundDrawablePadding(4);
            binding.bankItem.content.setCompoundDrawables(drawable, null, null, null);
        }

        uiModel.getBankName().a(name);
        uiModel.setBankId(id.longValue());
        binding.confirmButton.setEnabled(presenter.isInputValid(uiModel));
    }

    @Override
    public void fillCardData(ModifyData entity) {
        uiModel.getBankName().a(entity.getBankName());

        // A missing or empty card number is stored as "" in both the display text and the raw card
        // number.
        uiModel.getCardNoText().a(TextUtils.isEmpty(entity.getFullCardNo()) ? "" : entity.getFullCardNo());
        uiModel.setBankId(entity.getBankId());
        uiModel.setCardNo(TextUtils.isEmpty(entity.getFullCardNo()) ? "" : entity.getFullCardNo());
        uiModel.getCardHolder().a(TextUtils.isEmpty(entity.getCardHolder()) ? "" : entity.getCardHolder());
        // A bill or repayment day of 0 is treated as unset and leaves the model's day and label as
        // they were.
        if (entity.getBillday()!=0){
            uiModel.getBillDayText().a("每月" + entity.getBillday() + "日");
            uiModel.setBillDay(entity.getBillday());
        }
        if (entity.getRepayday()!=0) {
            uiModel.getRepayDayText().a("每月" + entity.getRepayday() + "日");
            uiModel.setRepayDay(entity.getRepayday());
        }
        // "-1" marks a limit or payment with no value, and that field is then left untouched.
        if (!TextUtils.equals(entity.getCardLimitString(),"-1")){
            uiModel.getCardLimit().a(entity.getCardLimitString());
        }
        if (!TextUtils.equals(entity.getPaymentString(),"-1")){
            uiModel.getPayment().a(entity.getPaymentString());
        }
    }

    @Override
    public void showMismatchDialog(String realBankName) {
        // For a bank name X, the content reads 当前卡号不是X信用卡.
        mismatchDialog.setContent("当前卡号不是" + realBankName + "信用卡");
        mismatchDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Adding a card exits straight away. Editing asks to save only when the presenter reports
        // that the model differs from what was loaded.
        if (presenter.isAddMode()){
            super.onBackPressed();
            return;
        }

        if (presenter.isModified(uiModel)){
            discardDialog.show();
        }else{
            super.onBackPressed();
        }
    }

}
