package com.lanrovan.android.sdkloanlogin.vo;

import android.support.annotation.Keep;

/**
 * One bill of a manual loan, as the loan detail answer lists it under loanBillList.
 */
@Keep
public class SllManualLoanBill {
    private int currentNum;
    private String repayDate;
    private int remainderRepaymentDays;
    private int stageNum;
    private String payment;
    private int billStatus;
    private int importType;

    public int getCurrentNum() {
        return currentNum;
    }

    public String getRepayDate() {
        return repayDate;
    }

    public int getRemainderRepaymentDays() {
        return remainderRepaymentDays;
    }

    public int getStageNum() {
        return stageNum;
    }

    public String getPayment() {
        return payment;
    }

    public int getBillStatus() {
        return billStatus;
    }

    public int getImportType() {
        return importType;
    }
}
