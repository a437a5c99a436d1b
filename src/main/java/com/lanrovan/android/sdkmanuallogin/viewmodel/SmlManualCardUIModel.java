/*
 * Form state for adding a credit card by hand. The card id, bank id and full card number are plain
 * fields, and there are seven display rows built with fixed labels and hints and empty values.
 * Every getter returns the same row object on each call, so a screen updates a row through that
 * row's setRightValue, and the change notification comes from the row, not from this model. Repay
 * and bill days are also kept as ints, apart from their rows.
 */
package com.lanrovan.android.sdkmanuallogin.viewmodel;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import java.io.Serializable;

public class SmlManualCardUIModel extends BaseObservable implements Serializable {

    private long accountCardId;//卡 ID
    /**
     * Stays 0 until setBankId stores the id of a chosen bank.
     */
    private long bankId = 0;//银行 ID
    private String fullCardNum;//完整卡号
    private SmlInitManualShowInfo bankInfo = new SmlInitManualShowInfo("发卡银行", "选择银行", "", true);
    /**
     * Only the card number row passes true for the right image, so it is the only row reporting
     * that image as visible.
     */
    private SmlInitManualShowInfo cardNumInfo = new SmlInitManualShowInfo("卡号", "输入完整卡号", "", true, true);
    /**
     * The holder and credit limit rows pass false for hasDivide, so isDivideShown is false only
     * for these two rows.
     */
    private SmlInitManualShowInfo holderInfo = new SmlInitManualShowInfo("持卡人", "输入您的姓名", "", false);
    private SmlInitManualShowInfo repayDayInfo = new SmlInitManualShowInfo("还款日", "请选择", "", true);
    private SmlInitManualShowInfo billDayInfo = new SmlInitManualShowInfo("账单日", "请选择", "", true);
    private SmlInitManualShowInfo currentBillInfo = new SmlInitManualShowInfo("本期账单", "输入本期账单", "", true);
    private SmlInitManualShowInfo creditLimitInfo = new SmlInitManualShowInfo("信用额度", "输入信用额度", "", false);

    //手动添加使用的字段记录，还款日，账单日，不需要UI上变化
    private int repayDay;
    private int billDay;

    public long getAccountCardId() {
        return accountCardId;
    }

    public void setAccountCardId(long accountCardId) {
        this.accountCardId = accountCardId;
    }

    public long getBankId() {
        return bankId;
    }

    public void setBankId(long bankId) {
        this.bankId = bankId;
    }

    @Bindable
    public SmlInitManualShowInfo getBankInfo() {
        return bankInfo;
    }

    @Bindable
    public SmlInitManualShowInfo getCardNumInfo() {
        return cardNumInfo;
    }

    @Bindable
    public SmlInitManualShowInfo getHolderInfo() {
        return holderInfo;
    }

    @Bindable
    public SmlInitManualShowInfo getRepayDayInfo() {
        return repayDayInfo;
    }

    @Bindable
    public SmlInitManualShowInfo getBillDayInfo() {
        return billDayInfo;
    }

    public int getRepayDay() {
        return repayDay;
    }

    public void setRepayDay(int repayDay) {
        this.repayDay = repayDay;
    }

    public int getBillDay() {
        return billDay;
    }

    public void setBillDay(int billDay) {
        this.billDay = billDay;
    }

    @Bindable
    public SmlInitManualShowInfo getCreditLimitInfo() {
        return creditLimitInfo;
    }

    @Bindable
    public SmlInitManualShowInfo getCurrentBillInfo() {
        return currentBillInfo;
    }

    public String getFullCardNum() {
        return fullCardNum;
    }

    public void setFullCardNum(String fullCardNum) {
        this.fullCardNum = fullCardNum;
    }
}
