/*
 * One instalment of a loan, filled by name when Loan is parsed with Gson; with no setters or
 * constructor, the values cannot change once parsed.
 */
package com.lanrovan.android.zenlatec.entity;

/**
 *    借款清单
 * */

public class LoanBill {

    private int currentNum;            //当前期数
    /**
     * Kept as text in whatever format the server sends.
     */
    private String repayDate;          //还款日期
    private int billStatus;            //账单状态
    private int remainderRepaymentDays;//目标时间距离最近的一个未还款日的时间差
    private int importType;            //导入类型
    private int stageNum;              //总的贷款期数
    /**
     * Kept as the raw JSON string, so callers must parse it before doing any arithmetic.
     */
    private String payment;            //贷款本期金额

    public String getRepayDate() {
        return repayDate;
    }

    public int getCurrentNum() {
        return currentNum;
    }

    public int getImportType() {
        return importType;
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
}
