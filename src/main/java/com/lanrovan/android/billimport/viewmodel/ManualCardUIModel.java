package com.lanrovan.android.billimport.viewmodel;

import android.databinding.BaseObservable;

/**
 * The rows of the older manual card form.
 */
public class ManualCardUIModel extends BaseObservable {
    private final InitManualShowInfo bankName = new InitManualShowInfo("发卡银行", "选择银行", "", true);
    private final InitManualShowInfo cardNum = new InitManualShowInfo("卡号", "输入完整卡号", "", true);
    private final InitManualShowInfo cardHolder = new InitManualShowInfo("持卡人", "输入您的姓名", "", false);
    private final InitManualShowInfo repayDay = new InitManualShowInfo("还款日", "请选择", "", true);
    private final InitManualShowInfo billDay = new InitManualShowInfo("账单日", "请选择", "", true);
    private final InitManualShowInfo nowLoan = new InitManualShowInfo("本期账单", "输入本期账单", "", true);
    private final InitManualShowInfo limit = new InitManualShowInfo("信用额度", "输入信用额度", "", false);

    public InitManualShowInfo getBankName() {
        return bankName;
    }

    public InitManualShowInfo getCardNum() {
        return cardNum;
    }

    public InitManualShowInfo getCardHolder() {
        return cardHolder;
    }

    public InitManualShowInfo getRepayDay() {
        return repayDay;
    }

    public InitManualShowInfo getBillDay() {
        return billDay;
    }

    public InitManualShowInfo getNowLoan() {
        return nowLoan;
    }

    public InitManualShowInfo getLimit() {
        return limit;
    }
}
