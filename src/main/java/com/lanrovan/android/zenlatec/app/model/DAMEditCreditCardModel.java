/*
 * Holds the values being edited for a credit card, and sends card edits and credit card loads to
 * DAMRemoteClient. The fields are plain holders with no checks, and the stored ModifyData is kept
 * apart from the one that submitModifyData sends.
 */
package com.lanrovan.android.zenlatec.app.model;

import android.app.Activity;

import com.android.volley.Response;
import com.lanrovan.android.zenlatec.app.vo.CreditCard;
import com.lanrovan.android.zenlatec.app.vo.ModifyData;
import com.lanrovan.android.zenlatec.remote.DAMRemoteClient;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

public class DAMEditCreditCardModel {

    /**
     * Text fields start empty, and billDay, repayDay and bankId start at -1, so each getter
     * returns these until its setter runs.
     */
    private String cardNo = "";
    private String cardHolder = "";
    private String bank = "";
    private int billDay = -1;
    private int repayDay = -1;
    private String limit = "";
    private long bankId = -1l;
    /**
     * Null until setModifyData is called.
     */
    private ModifyData modifyData;

    public ModifyData getModifyData() {
        return modifyData;
    }

    public void setModifyData(ModifyData modifyData) {
        this.modifyData = modifyData;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String editCardNo) {
        this.cardNo = editCardNo;
    }

    public String getCardHolder() {
        return cardHolder;
    }

    public void setCardHolder(String editCardHolder) {
        this.cardHolder = editCardHolder;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String editBank) {
        this.bank = editBank;
    }

    public int getBillDay() {
        return billDay;
    }

    public void setBillDay(int editBilLDay) {
        this.billDay = editBilLDay;
    }

    public int getRepayDay() {
        return repayDay;
    }

    public void setRepayDay(int editRepayDay) {
        this.repayDay = editRepayDay;
    }

    public String getLimit() {
        return limit;
    }

    public void setLimit(String editLimit) {
        this.limit = editLimit;
    }

    public long getBankId() {
        return bankId;
    }

    public void setBankId(long editBankId) {
        this.bankId = editBankId;
    }

    public void submitModifyData(Activity activity, ModifyData modifyData, Response.Listener successListener, WacErrorListener errorListener) {
        // Sends the ModifyData passed in, not the stored one, and the raw listener leaves the
        // reply type unchecked.
        DAMRemoteClient.modifyCard(modifyData, successListener, errorListener);
    }

    public void loadCreditCard(long accountID, boolean isManual, Response.Listener<CreditCard> successListener, WacErrorListener errorListener, boolean isShowProgressDialog) {
        // getCreditCard takes isManual before the account id, the reverse of this method's
        // parameter order.
        DAMRemoteClient.getCreditCard(isManual, accountID, successListener, errorListener, isShowProgressDialog);
    }
}
