/*
 * Loads a card's fields from an Intent into a SmlModifyData snapshot, shows it through the view,
 * then checks edits the user makes in a SmlManualCardUIModel against that snapshot. On save it
 * validates the input, copies the snapshot with the UI values laid over it, and sends the copy to
 * the model as an add or a modify. Delete goes straight to SmlRemoteClient. A card number lookup,
 * delayed 500 ms on the model's timer, records the bank it finds in lastBankId, and validateInput
 * compares against that. loadFromIntent must have run with a non-null Intent before isNewCard,
 * saveCard, buildModifyData or hasChanges, because they all read modifyData.
 */
package com.lanrovan.android.sdkmanuallogin.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.lanrovan.android.sdkmanuallogin.R;
import com.lanrovan.android.sdkmanuallogin.contract.SmlContracts;
import com.lanrovan.android.sdkmanuallogin.entity.SmlJsonBoolean;
import com.lanrovan.android.sdkmanuallogin.entity.SmlJsonString;
import com.lanrovan.android.sdkmanuallogin.entity.SmlModifyData;
import com.lanrovan.android.sdkmanuallogin.remote.SmlRemoteClient;
import com.lanrovan.android.sdkmanuallogin.utils.SmlStrUtils;
import com.lanrovan.android.sdkmanuallogin.view.SmlManualCardDetailModelImpl;
import com.lanrovan.android.sdkmanuallogin.viewmodel.SmlManualCardUIModel;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.TimerTask;

public class SmlManualCardDetailPresenterImpl {
    /**
     * Receives every message, button state change and finish call this presenter makes.
     */
    private SmlContracts.View view;

    private SmlManualCardDetailModelImpl model;

    /**
     * The snapshot as loaded from the Intent; it stays null until loadFromIntent gets a non-null
     * Intent.
     */
    private SmlModifyData modifyData;

    /**
     * Bank id from the last successful card number lookup; 0 means there is none, and
     * validateInput then skips the bank mismatch check.
     */
    private long lastBankId;

    /**
     * Math.pow gives the double 1.0E8, which the cast turns into the int 100000000.
     */
    private final int maxValue = (int) Math.pow(10, 8);

    public SmlManualCardDetailPresenterImpl(SmlContracts.View view) {
        // Uses a newly built default model.
        this(view, new SmlManualCardDetailModelImpl());
    }

    public SmlManualCardDetailPresenterImpl(SmlContracts.View view, SmlManualCardDetailModelImpl model) {
        this.view = view;
        this.model = model;
    }

    /**
     * A null Intent leaves modifyData and the view untouched. Empty card number or holder extras
     * become null, and missing day or id extras default to 0.
     */
    public void loadFromIntent(Intent data) {
        if (data != null) {
            modifyData = new SmlModifyData();
            modifyData.setId(data.getStringExtra("id"));
            modifyData.setFullCardNo(TextUtils.isEmpty(data.getStringExtra("fullCardNum")) ?
                    null : data.getStringExtra("fullCardNum"));
            modifyData.setBankId(data.getLongExtra("bankId", 0));
            modifyData.setCardHolder(!TextUtils.isEmpty(data.getStringExtra("cardHolder")) ?
                    data.getStringExtra("cardHolder") : null);
            modifyData.setBillday(data.getIntExtra("billDay", 0));
            modifyData.setRepayday(data.getIntExtra("repayDay", 0));
            // limit stays -1 when the extra is missing or not numeric. A value such as "12.9" is
            // truncated to 12.
            int limit = -1;
            try {
                limit = (int) Float.parseFloat(TextUtils.isEmpty(data.getStringExtra("limit")) ? "-1" : data.getStringExtra("limit"));
            } catch (Exception ignore) {
            }
            // The truncated int is stored as text, so a missing limit is stored as "-1" and "12.9"
            // as "12".
            modifyData.setCardLimitString(limit + "");
            // The debt is kept as the raw text and is not parsed, so "12.9" stays "12.9" here,
            // while the limit above becomes "12".
            modifyData.setPaymentString(TextUtils.isEmpty(data.getStringExtra("leftDebt")) ? "-1" :
                    data.getStringExtra("leftDebt"));
            modifyData.setBankName(data.getStringExtra("bankName"));
            modifyData.setShowType(data.getStringExtra("show_type"));
            modifyData.setSimpleAccountId(data.getLongExtra("simple_card_id", 0));

            view.showModifyData(modifyData);
        }
    }

    public boolean isNewCard() {
        // Works out to id equal to "0" or simpleAccountId not 0. For example, id "15" with
        // simpleAccountId 0 gives false (modify), and id "15" with simpleAccountId 7 gives true
        // (add).
        return StrUtils.equals(modifyData.getId(), "0") || modifyData.getSimpleAccountId() != 0 && !StrUtils.equals(modifyData.getId(), "0");
    }

    public boolean isComplete(SmlManualCardUIModel vm) {
        // Checks only that fields are present. The card number length is left to validateInput.
        return vm.getBankId() > 0
                && !StrUtils.isEmpty(vm.getHolderInfo().getRightValue())
                && !StrUtils.isEmpty(vm.getFullCardNum());
    }

    public void validateAndSave(SmlManualCardUIModel viewModel) {
        // When validation fails, validateInput has already shown the reason.
        boolean validate = validateInput(viewModel);
        if (validate) {
            saveCard(viewModel);
        }
    }

    public void deleteCard(Context context, SmlManualCardUIModel viewModel) {
        Response.Listener<SmlJsonBoolean> findSucListener = new Response.Listener<SmlJsonBoolean>() {
            @Override
            public void onResponse(SmlJsonBoolean response) {
                view.showMessage("删除卡片成功");
                view.finishAfterDelete();
            }
        };
        WacErrorListener errorListener = new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError error) {
                view.showMessage(error.getErrMsg());
            }
        };
        // Delete runs the same input checks as save before it sends the request for the account
        // card id.
        boolean validate = validateInput(viewModel);
        if (validate) {
            SmlRemoteClient.deleteCard(viewModel.getAccountCardId(), findSucListener, errorListener);
        }
    }

    public void saveCard(final SmlManualCardUIModel viewModel) {
        // Disabled so a second tap cannot send a duplicate request. Every callback below enables
        // it again.
        view.setButtonEnabled(false);
        if (isNewCard()) {
            model.addCard(buildModifyData(viewModel),
                    new Response.Listener<SmlJsonBoolean>() {
                        @Override
                        public void onResponse(SmlJsonBoolean bean) {
                            // The success message needs a true result, but finishAfterSave runs on
                            // any response that is not an error.
                            if (bean.getBoolean()) view.showMessage("添加成功");
                            view.setButtonEnabled(true);
                            view.finishAfterSave();
                        }
                    }, new WacErrorListener() {
                        @Override
                        public void onErrorResponse(WacError error) {
                            view.showMessage(error.getErrMsg());
                            view.setButtonEnabled(true);
                        }
                    });
        } else {
            model.submitModifyData(buildModifyData(viewModel),
                    new Response.Listener<SmlJsonBoolean>() {
                        @Override
                        public void onResponse(SmlJsonBoolean bean) {
                            if (bean.getBoolean()) view.showMessage("修改成功");
                            view.setButtonEnabled(true);
                            view.finishAfterSave();
                        }
                    }, new WacErrorListener() {
                        @Override
                        public void onErrorResponse(WacError error) {
                            view.showMessage(error.getErrMsg());
                            view.setButtonEnabled(true);
                        }
                    });
        }
    }

    private SmlModifyData buildModifyData(SmlManualCardUIModel vm) {
        // Works on a copy so that modifyData keeps the loaded values hasChanges compares against.
        // Fields not set here, such as id, simpleAccountId and showType, carry over from the
        // snapshot.
        SmlModifyData data = (SmlModifyData) modifyData.clone();
        if (data == null)
            data = new SmlModifyData();
        data.setBankId(vm.getBankId());
        data.setBankName(vm.getBankInfo().getRightValue());
        data.setBillday(vm.getBillDay());
        data.setCardHolder(TextUtils.isEmpty(vm.getHolderInfo().getRightValue())
                ? null : vm.getHolderInfo().getRightValue());
        try {
            // An empty limit becomes the "-1" sentinel, the same one loadFromIntent uses.
            data.setCardLimitString(TextUtils.isEmpty(vm.getCreditLimitInfo().getRightValue()) ? "-1" :
                    vm.getCreditLimitInfo().getRightValue());
        } catch (NumberFormatException e) {
            data.setCardLimitString("-1");
        }
        data.setFullCardNo(!TextUtils.isEmpty(vm.getFullCardNum()) ? vm.getFullCardNum() : null);
        data.setRepayday(vm.getRepayDay());
        try {
            data.setPaymentString(TextUtils.isEmpty(vm.getCurrentBillInfo().getRightValue()) ? "-1" :
                    vm.getCurrentBillInfo().getRightValue());
        } catch (NumberFormatException e) {
            data.setPaymentString("-1");
        }
        return data;
    }

    /**
     * The checks run in order and only the first one that fails shows a message. A card number
     * must be 13 to 19 characters long: 12 characters gives sml_error_bank, and 16 goes on to the
     * bank, holder and day checks.
     */
    private boolean validateInput(SmlManualCardUIModel vm) {
        if (vm.getFullCardNum().length() != 0 &&
                !(vm.getFullCardNum().length() != 0 && (vm.getFullCardNum().length() < 13 || vm.getFullCardNum().length() > 19))) {
            // This is a mismatch only when a lookup found a bank and the user picked a different
            // one. For example, lastBankId 3 with UI bank 5 fails.
            if (lastBankId != 0 && vm.getBankId() != this.lastBankId) {
                view.showBankMismatch(vm.getBankInfo().getRightValue());
            } else if (TextUtils.isEmpty(vm.getHolderInfo().getRightValue())) {
                view.showMessage(R.string.sml_error_card_holder);
            } else if (lastBankId != 0 && vm.getBankId() != this.lastBankId) {
                view.showBankMismatch(vm.getBankInfo().getRightValue());
            } else if (vm.getRepayDay() != 0 && vm.getBillDay() != 0 && vm.getRepayDay() == vm.getBillDay()) {
                view.showMessage(R.string.sml_error_billday_equal_repayday);
            } else {
                return true;
            }
        } else {
            view.showMessage(R.string.sml_error_bank);
        }
        return false;
    }

    public void lookupBank(final String num) {
        // Each valid number cancels the pending lookup and schedules a new one, so fast typing
        // ends in one request for the last number. An invalid number only cancels.
        if (SmlStrUtils.isValidCardNum(num)) {
            model.cancelTimer();
            // The view is handed the timer that holds the pending task.
            view.setTimer(model.getTimer());
            model.getTimer().schedule(new TimerTask() {
                @Override
                public void run() {
                    model.checkCardNum(num, new Response.Listener<SmlJsonString>() {
                        @Override
                        public void onResponse(SmlJsonString response) {
                            // The payload is a JSON string that carries bankName and bankId.
                            String data = response.geString();
                            if (!SmlStrUtils.isEmpty(data)) {
                                JSONObject object = JSON.parseObject(data);
                                // The found bank is shown only for new cards, but lastBankId is
                                // always updated, so edits of an existing card still get the
                                // mismatch check.
                                if (isNewCard()) view.showFoundBank(object.getString("bankName"), object.getLong("bankId"));
                                lastBankId = object.getLong("bankId");
                            }
                        }
                    }, new WacErrorListener() {
                        @Override
                        public void onErrorResponse(WacError error) {
                            // A failed lookup clears the bank, which turns off the mismatch check
                            // in validateInput.
                            lastBankId = 0;
                        }
                    });

                }
            }, 500);
        } else model.cancelTimer();
    }

    /**
     * Compares each field with the snapshot. Where the snapshot has no value (0, empty or "-1"),
     * any UI value counts as a change; where it has one, only a different non-empty UI value
     * counts. The limit and bill are compared as text, so snapshot "5000" against UI "5000.0" is a
     * change, and snapshot "-1" against UI "0" is a change because 0 > -1. When the snapshot bank
     * id is 0, a bank chosen in the UI does not count.
     */
    public boolean hasChanges(SmlManualCardUIModel vm) {
        return (modifyData.getBankId() != 0 && vm.getBankId() != modifyData.getBankId())
                || (!TextUtils.isEmpty(modifyData.getFullCardNo()) && !vm.getFullCardNum().equals(TextUtils.isEmpty(modifyData.getFullCardNo()) ? "" : modifyData.getFullCardNo()))
                || (TextUtils.isEmpty(modifyData.getFullCardNo()) && !TextUtils.isEmpty(vm.getFullCardNum()))
                || (!TextUtils.isEmpty(modifyData.getCardHolder()) && !vm.getHolderInfo().getRightValue().equals(TextUtils.isEmpty(modifyData.getCardHolder()) ? "" : modifyData.getCardHolder()))
                || (TextUtils.isEmpty(modifyData.getCardHolder()) && !TextUtils.isEmpty(vm.getHolderInfo().getRightValue()))
                || (modifyData.getBillday() != 0 && vm.getBillDay() != modifyData.getBillday())
                || (modifyData.getRepayday() != 0 && vm.getRepayDay() != modifyData.getRepayday())
                || (!TextUtils.equals(modifyData.getCardLimitString(), "-1") && !TextUtils.isEmpty(vm.getCreditLimitInfo().getRightValue()) && ((!TextUtils.equals(vm.getCreditLimitInfo().getRightValue(), modifyData.getCardLimitString()))))
                || (TextUtils.equals(modifyData.getCardLimitString(), "-1") && !TextUtils.isEmpty(vm.getCreditLimitInfo().getRightValue()) && (Float.parseFloat(vm.getCreditLimitInfo().getRightValue()) > -1))
                || (!TextUtils.equals(modifyData.getPaymentString(), "-1") && !TextUtils.isEmpty(vm.getCurrentBillInfo().getRightValue()) && (!TextUtils.equals(vm.getCurrentBillInfo().getRightValue(), modifyData.getPaymentString())))
                || (TextUtils.equals(modifyData.getPaymentString(), "-1") && !TextUtils.isEmpty(vm.getCurrentBillInfo().getRightValue()) && (Float.parseFloat(vm.getCurrentBillInfo().getRightValue()) > -1))
                ;
    }
}
