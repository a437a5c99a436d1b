/*
 * Backs the screen for editing a manually entered credit card. handleIntent reads a CreditCard
 * extra, copies its details into the shared ManualCardModel and pushes that model to the view.
 * saveCards then checks the edited field map and, only if every check passes, sends a ModifyData
 * request through the model. handleIntent must run first, because validation reads bankId and the
 * bill and repay days it stores, and requestModify reads creditCard. On success a
 * DAMRefreshCreditCardEvent is posted on EventBus; on failure a network error is shown.
 */
package com.lanrovan.android.zenlatec.app.presenter;

import android.content.Context;
import android.content.Intent;

import com.android.volley.Response;
import com.jalvotra.point.PointSDK;
import com.zenlatec.R;
import com.lanrovan.android.zenlatec.app.model.DAMManualCardModelImpl;
import com.lanrovan.android.zenlatec.app.vo.CardRepayModel;
import com.lanrovan.android.zenlatec.app.vo.CreditCard;
import com.lanrovan.android.zenlatec.app.vo.JsonBoolean;
import com.lanrovan.android.zenlatec.app.vo.ModifyData;
import com.lanrovan.android.zenlatec.constract.DAMManualCardContract;
import com.lanrovan.android.zenlatec.event.DAMRefreshCreditCardEvent;
import com.lanrovan.android.zenlatec.utils.DAMNetErrorUtils;
import com.lanrovan.android.zenlatec.utils.DAMStrUtils;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import de.greenrobot.event.EventBus;

import java.util.Map;

public class DAMManualCardPresenterImpl implements DAMManualCardContract.Presenter{

    private DAMManualCardContract.Model model;
    private DAMManualCardContract.View view;
    /**
     * Credit line parsed from the form during validation, or -1 when the text is not a number.
     */
    private float creditRation;
    /**
     * Bill amount parsed during validation and sent as the payment in requestModify, or -1 when
     * the text is not a number.
     */
    private float billMoney;
    /**
     * Math.pow(10, 7) cast to int gives 10,000,000, the upper bound shared by the credit line and
     * bill amount checks.
     */
    private final int maxAmount = (int) Math.pow(10, 7);
    private long cardId;
    private long bankId;
    /**
     * Card number sent in the request: the full number when present, otherwise the plain card
     * number.
     */
    private String cardNo;
    private CreditCard creditCard;
    /**
     * Created once per presenter and handed to the view by handleIntent; validateInput later reads
     * its billDay and repayDay.
     */
    private ManualCardModel manualCardModel;
    public DAMManualCardPresenterImpl(DAMManualCardContract.Model mModel, DAMManualCardContract.View mView){
        this.model = mModel;
        this.view = mView;
        this.manualCardModel = new ManualCardModel();
    }

    /**
     * Convenience constructor that supplies DAMManualCardModelImpl as the model.
     */
    public DAMManualCardPresenterImpl(DAMManualCardContract.View mView){
        this(new DAMManualCardModelImpl(),mView);
    }

    @Override
    public void handleIntent(Intent intent) {
        // With no intent or no extras nothing is set, so bankId stays 0 and a later save stops at
        // the bank check.
        if (intent != null && intent.getExtras()!= null) {
             creditCard = (CreditCard) intent.getExtras().get("credit_account");
            if(creditCard != null){
                cardId = creditCard.getId();
                bankId = creditCard.getBankId();
                manualCardModel.bankName = creditCard.getBankName();
                CardRepayModel cardRepayModel = creditCard.getCardRepayModel();
                if(cardRepayModel != null) {
                    manualCardModel.billDay = cardRepayModel.getBillday();
                    try{
                        // The repay day arrives as a string; if it cannot be parsed the trace is
                        // printed and repayDay keeps its prior value, initially Integer.MIN_VALUE,
                        // which validation rejects.
                        manualCardModel.repayDay = Integer.parseInt(cardRepayModel.getRepayday());
                    }catch (NumberFormatException e){
                        e.printStackTrace();
                    }
                    manualCardModel.limit = cardRepayModel.getLimit();
                    manualCardModel.leftDebt = cardRepayModel.getLeftDebt();
                }
                manualCardModel.cardNoLast4 = creditCard.getShowCardNoLast4();
                // For example, an empty full number makes the request carry getCardNo() instead.
                if(DAMStrUtils.isEmpty(creditCard.getFullCardNo())){
                    cardNo = creditCard.getCardNo();
                }else{
                    cardNo = creditCard.getFullCardNo();
                }
                manualCardModel.cardHolder = creditCard.getShowCardHolder();
                // The view receives the same instance that validateInput reads, so bill and repay
                // days set through it are the ones checked.
                view.showManualCardModel(manualCardModel);
                view.showSaveSuccess();
            }
        }
    }

    @Override
    public void saveCards(Context context, Map<Integer, String> editedMap) {
        // validateInput reports its own errors to the view, and the request is sent only when it
        // returns true.
        if(validateInput(editedMap)) {
            requestModify(context);
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure; each failure shows an error
     * string, and field errors also pass the field's view id to showMessage. An empty map returns
     * false without any message.
     */
    private boolean validateInput(Map<Integer, String> editedMap) {
        if(editedMap.size() == 0){
            return false;
        }
        if(bankId == 0){
            view.showErrorMessage(R.string.error_bank);
            return false;
        }else if(editedMap.get(R.id.cardNumEdit).length() != 4){
            view.showMessage(R.id.cardNumEdit);
            view.showErrorMessage(R.string.error_card_num);
            return false;
        }else if(editedMap.get(R.id.cardHolderEdit).length() < 2 || editedMap.get(R.id.cardHolderEdit).length() > 5){
            view.showMessage(R.id.cardHolderEdit);
            view.showErrorMessage(R.string.error_card_holder);
            return false;
        }

        try {
            // The credit line must be within 100 to 10,000,000 inclusive: "99.5" is rejected by
            // the range check, while "abc" throws and is handled below.
            creditRation = Float.parseFloat(editedMap.get(R.id.creditRationEdit));
            if (creditRation < 100 || creditRation > maxAmount) {
                view.showErrorMessage(R.string.error_credit_ration);
                view.showMessage(R.id.creditRationEdit);
                return false;
            }
        }catch (NumberFormatException e){
            e.printStackTrace();
            creditRation = -1;
            view.showErrorMessage(R.string.error_credit_ration);
            view.showMessage(R.id.creditRationEdit);
            return false;
        }
        // Both days must be positive and different; the Integer.MIN_VALUE defaults make an unset
        // day fail here.
        if(manualCardModel.billDay <= 0){
            view.showErrorMessage(R.string.error_empty_billday);
            return false;
        }else if(manualCardModel.repayDay <= 0){
            view.showErrorMessage(R.string.error_empty_repayday);
            return false;
        }else if (manualCardModel.billDay == manualCardModel.repayDay){
            view.showErrorMessage(R.string.error_billday_equal_repayday);
            return false;
        }
        try {
            billMoney = Float.parseFloat(editedMap.get(R.id.billMoneyEdit));
            // The bill amount may be anywhere from 0 to maxAmount, so a zero bill passes.
            if (billMoney < 0 || billMoney > maxAmount) {
                view.showErrorMessage(R.string.error_bill_money);
                view.showMessage(R.id.billMoneyEdit);
                return false;
            }
        }catch (NumberFormatException e){
            e.printStackTrace();
            billMoney = -1;
            view.showErrorMessage(R.string.error_bill_money);
            view.showMessage(R.id.billMoneyEdit);
            return false;
        }
        return true;
    }

    /**
     * Records the analytics event and shows loading before the request is built and sent.
     */
    private void requestModify(final Context context) {
        PointSDK.trackEvent("IMPORT_MANUAL_SUCCESS");
        view.showLoading(true);
        Response.Listener<JsonBoolean> sucListener = new Response.Listener<JsonBoolean>() {
            @Override
            public void onResponse(JsonBoolean response) {
                onModifySuccess(response);
            }

            public void onModifySuccess(JsonBoolean response) {
                view.showLoading(true);
                view.showErrorMessage(R.string.modify_success);
                EventBus.getDefault().post(new DAMRefreshCreditCardEvent());
                view.hideLoading();
            }
        };

        WacErrorListener errorListener = new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError wacError) {
                view.showLoading(false);
                DAMNetErrorUtils.showNetError(context, wacError);
            }
        };

        ModifyData modifyData = new ModifyData();
        modifyData.setId(cardId);
        // Apart from the id and card number, these fields come from the original creditCard rather
        // than the edited map; only the payment uses the validated billMoney. They need creditCard
        // and its CardRepayModel to be non-null.
        modifyData.setCardHolder(creditCard.getCardHolder());
        modifyData.setFullCardNo(cardNo);
        modifyData.setBankName(creditCard.getBankName());
        modifyData.setBillday(creditCard.getCardRepayModel().getBillday());
        // A blank repay day is sent as -1; any other value is parsed as an int.
        modifyData.setRepayday(DAMStrUtils.isBlank(creditCard.getCardRepayModel().getRepayday())? -1: Integer.parseInt(creditCard.getCardRepayModel().getRepayday()));
        modifyData.setBankId(creditCard.getBankId());
        try{
            // Spaces are stripped before parsing, so "10 000" becomes 10000; any exception here,
            // including a null limit, sends 0 instead.
            modifyData.setCardLimit(Float.parseFloat(creditCard.getCardRepayModel().getLimit().replace(" ", "")));
        }catch (Exception e){
            modifyData.setCardLimit(0f);
        }
        modifyData.setPayment(billMoney);
        model.modifyCard(context,modifyData,sucListener,errorListener);
    }

    /**
     * Plain holder for the values the view displays; billDay and repayDay start at
     * Integer.MIN_VALUE to mark them as not set.
     */
    public static class ManualCardModel {
        public String bankName;

        public int billDay = Integer.MIN_VALUE;
        public int repayDay = Integer.MIN_VALUE;

        public String cardNoLast4;
        public String cardHolder;

        public String leftDebt;
        public String limit;

    }
}
