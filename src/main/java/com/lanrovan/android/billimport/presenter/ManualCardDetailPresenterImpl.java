/*
 * Drives the card detail screen. loadFromIntent captures the starting card data into originalData
 * and fills the view, submit validates the edited ManualCardUIModel and saves it, and hasChanges
 * compares the two. Saving adds a new card when the starting data had no bank name and updates the
 * existing one otherwise, building the request from a clone of originalData overwritten with the
 * input. Card number lookups are debounced through a static Timer and record the bank id that
 * later drives the mismatch check. loadFromIntent must run before the other methods, since they
 * read originalData.
 */
package com.lanrovan.android.billimport.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.lanrovan.android.R;
import com.lanrovan.android.billimport.contract.ManualCardDetailContract;
import com.lanrovan.android.billimport.entity.JsonBoolean;
import com.lanrovan.android.billimport.entity.JsonString;
import com.lanrovan.android.billimport.entity.ModifyData;
import com.lanrovan.android.billimport.utils.StrUtils;
import com.lanrovan.android.billimport.viewmodel.ManualCardUIModel;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.Timer;
import java.util.TimerTask;

public class ManualCardDetailPresenterImpl {
    /**
     * 10 to the 8th, i.e. 100000000, which fits in an int.
     */
    private final int maxAmount = (int) Math.pow(10, 8);
    private ManualCardDetailContract.View view;
    private ManualCardDetailModelImpl model;
    /**
     * Static, so all instances share one pending lookup, and a new lookup from any of them cancels
     * it.
     */
    private static Timer queryTimer;
    /**
     * Bank id from the latest successful lookup; it stays 0 until one succeeds, which keeps the
     * mismatch check off.
     */
    private long lastBankId;
    /**
     * Starting values: empty strings become null, and 0 or -1 mark a missing id, day, limit or
     * payment.
     */
    private ModifyData originalData;

    public ManualCardDetailPresenterImpl(ManualCardDetailContract.View view) {
        this(view, new ManualCardDetailModelImpl());
    }

    public ManualCardDetailPresenterImpl(ManualCardDetailContract.View view, ManualCardDetailModelImpl model) {
        this.view = view;
        this.model = model;
    }

    public void loadFromIntent(Intent intent) {
        if (intent != null) {
            originalData = new ModifyData();
            originalData.setId(intent.getStringExtra(""));
            originalData.setFullCardNo(TextUtils.isEmpty(intent.getStringExtra("fullCardNum")) ? null : intent.getStringExtra("fullCardNum"));
            originalData.setBankId(intent.getLongExtra("bankId", 0));
            originalData.setCardHolder(TextUtils.isEmpty(intent.getStringExtra("cardHolder")) ? null : intent.getStringExtra("cardHolder"));
            originalData.setBillday(intent.getIntExtra("billDay", 0));
            originalData.setRepayday(intent.getIntExtra("repayDay", 0));
            int limit = -1;
            try {
                // The limit is parsed as a float and truncated, e.g. 2500.75 becomes 2500; an
                // empty extra gives -1, and an unparseable one leaves -1 because the exception is
                // swallowed.
                limit = (int) Float.parseFloat(TextUtils.isEmpty(intent.getStringExtra("limit")) ? "-1" : intent.getStringExtra("limit"));
            } catch (Exception e) {

            }
            originalData.setCardLimitString(limit + "");
            // Payment stays as text, with -1 when empty.
            originalData.setPaymentString(TextUtils.isEmpty(intent.getStringExtra("leftDebt")) ? "-1" : intent.getStringExtra("leftDebt"));
            originalData.setBankName(intent.getStringExtra("bankName"));
            view.fillCardData(originalData);
        }
    }

    public boolean hasNoBankName() {
        return TextUtils.isEmpty(originalData.getBankName());
    }

    /**
     * Complete means a bank id above 0, both days above 0 and a non-empty payment; limit and
     * holder are optional.
     */
    public boolean isInputComplete(ManualCardUIModel model) {
        return model.getBankId() > 0 && model.getBillDay() > 0 && model.getRepayDay() > 0 && !TextUtils.isEmpty(model.getPayment().getValue());
    }

    public void submit(Context context, ManualCardUIModel inputCard) {
        if (validateInput(inputCard)) {
            saveCard(context, inputCard);
        }
    }

    public void saveCard(Context context, ManualCardUIModel inputCard) {
        // No bank name in the starting data means a new card is added; otherwise the existing card
        // is updated.
        if (hasNoBankName()) {
            model.addCard(context
                    , buildModifyData(inputCard)
                    , new Response.Listener<JsonBoolean>() {
                        @Override
                        public void onResponse(JsonBoolean response) {
                            // A message is shown only when the server returns true, but
                            // onImportSuccess runs for any successful response.
                            if (response.getBoolean()) {
                                view.showMessage("");
                            }
                            view.onImportSuccess();
                        }
                    }
                    , new WacErrorListener() {
                        @Override
                        public void onErrorResponse(WacError error) {
                            // Failures show the error's message and do not call onImportSuccess.
                            view.showMessage(error.getErrMsg());
                        }
                    });
        } else {
            model.updateCard(context
                    , buildModifyData(inputCard)
                    , new Response.Listener<JsonBoolean>() {
                        @Override
                        public void onResponse(JsonBoolean response) {
                            if (response.getBoolean()) {
                                view.showMessage("");
                            }
                            view.onImportSuccess();
                        }
                    }
                    , new WacErrorListener() {
                        @Override
                        public void onErrorResponse(WacError error) {
                            view.showMessage(error.getErrMsg());
                        }
                    });
        }
    }

    private ModifyData buildModifyData(ManualCardUIModel inputCard) {
        // Starts from originalData.clone(), so fields not set below, such as the id, come from
        // that clone; a null result falls back to a fresh ModifyData.
        ModifyData data = (ModifyData) originalData.clone();
        if (data == null) {
            data = new ModifyData();
        }
        data.setBankId(inputCard.getBankId());
        data.setBankName(inputCard.getBankName().getValue());
        data.setBillday(inputCard.getBillDay());
        data.setCardHolder(TextUtils.isEmpty(inputCard.getCardHolder().getValue()) ? null : inputCard.getCardHolder().getValue());
        try {
            // An empty limit or payment is sent as -1, the same marker loadFromIntent uses.
            if (TextUtils.isEmpty(inputCard.getCardLimit().getValue())) {
                data.setCardLimitString("-1");
            } else {
                data.setCardLimitString(inputCard.getCardLimit().getValue());
            }
        } catch (NumberFormatException nfe) {
            data.setCardLimitString("-1");
        }
        data.setFullCardNo(!TextUtils.isEmpty(inputCard.getFullCardNo()) ? inputCard.getFullCardNo() : null);
        data.setRepayday(inputCard.getRepayDay());
        try {
            if (TextUtils.isEmpty(inputCard.getPayment().getValue())) {
                data.setPaymentString("-1");
            } else {
                data.setPaymentString(inputCard.getPayment().getValue());
            }
        } catch (NumberFormatException nfe) {
            data.setPaymentString("-1");
        }
        return data;
    }

    private boolean validateInput(ManualCardUIModel inputCard) {
        // Checks run in order and only the first failure is shown; a card number may be empty or
        // 13 to 19 characters, so 12 digits fail and 16 pass.
        if (inputCard.getFullCardNo().length() != 0 && (inputCard.getFullCardNo().length() < 13 || inputCard.getFullCardNo().length() > 19)) {
            view.showMessageRes(R.string.sbl_error_bank);
        } else if (lastBankId != 0 && inputCard.getBankId() != lastBankId) {
            view.showMismatchDialog(inputCard.getBankName().getValue());
        } else if (inputCard.getRepayDay() == inputCard.getBillDay()) {
            view.showMessageRes(R.string.sbl_error_billday_equal_repayday);
        } else {
            return true;
        }
        return false;
    }

    public void lookupBankByCardNum(final Context context, final String cardNum) {
        if (StrUtils.isValidCardNum(cardNum)) {
            if (queryTimer != null)
                queryTimer.cancel();
            // A new Timer is needed each time because a cancelled Timer cannot schedule again; the
            // view receives it so it can cancel it on destroy.
            queryTimer = new Timer();
            view.setTimer(queryTimer);
            // Query after a 500 ms pause so that only the latest input is looked up
            queryTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    model.queryBankByCardNum(context, cardNum, new Response.Listener<JsonString>() {
                        @Override
                        public void onResponse(JsonString response) {
                            String bankInfo = response.geString();
                            // A blank response leaves the view and lastBankId unchanged. The bank
                            // is filled in only when the starting data had no bank name, but
                            // lastBankId is always updated, so a later different choice triggers
                            // the mismatch dialog.
                            if (!StrUtils.isBlank((CharSequence) bankInfo)) {
                                JSONObject result = JSON.parseObject(bankInfo);
                                if (hasNoBankName())
                                    view.fillBank(result.getString("bankName"), result.getLong("bankId"));
                                lastBankId = result.getLong("bankId");
                            }
                        }
                    }, new WacErrorListener() {
                        @Override
                        public void onErrorResponse(WacError error) {

                        }
                    });
                }
            }, 500);
        } else {
            // An invalid number cancels any pending lookup instead of scheduling one.
            if (queryTimer != null)
                queryTimer.cancel();
        }
    }

    // True when any input differs from the data the screen was opened with
    public boolean hasChanges(ManualCardUIModel inputCard) {
        // && binds tighter than ||, so each line is a separate clause. An original bank id or day
        // of 0 means that field is not compared. A -1 limit or payment means any non-empty input
        // above -1 counts as a change; e.g. original -1 and input 0 gives true.
        return

                originalData.getBankId() != 0 && inputCard.getBankId() != originalData.getBankId() ||

                        !TextUtils.isEmpty(originalData.getFullCardNo()) && !inputCard.getFullCardNo().equals(TextUtils.isEmpty(originalData.getFullCardNo()) ? "" : originalData.getFullCardNo()) ||

                        TextUtils.isEmpty(originalData.getFullCardNo()) && !TextUtils.isEmpty(inputCard.getFullCardNo()) ||

                        !TextUtils.isEmpty(originalData.getCardHolder()) && !inputCard.getCardHolder().getValue().equals(TextUtils.isEmpty(originalData.getCardHolder()) ? "" : originalData.getCardHolder()) ||

                        TextUtils.isEmpty(originalData.getCardHolder()) && !TextUtils.isEmpty(inputCard.getCardHolder().getValue()) ||

                        originalData.getBillday() != 0 && inputCard.getBillDay() != originalData.getBillday() ||

                        originalData.getRepayday() != 0 && inputCard.getRepayDay() != originalData.getRepayday() ||

                        !TextUtils.equals(originalData.getCardLimitString(), "-1") && !TextUtils.isEmpty(inputCard.getCardLimit().getValue())
                                && !TextUtils.equals(inputCard.getCardLimit().getValue(), originalData.getCardLimitString()) ||

                        TextUtils.equals(originalData.getCardLimitString(), "-1") && !TextUtils.isEmpty(inputCard.getCardLimit().getValue()) && Float.parseFloat(inputCard.getCardLimit().getValue()) > -1 ||

                        !TextUtils.equals(originalData.getPaymentString(), "-1") && !TextUtils.isEmpty(inputCard.getPayment().getValue())
                                && !TextUtils.equals(inputCard.getPayment().getValue(), originalData.getPaymentString()) ||

                        TextUtils.equals(originalData.getPaymentString(), "-1") && !TextUtils.isEmpty(inputCard.getPayment().getValue()) && Float.parseFloat(inputCard.getPayment().getValue()) > -1;
    }

}
