/*
 * Wraps one LoanBill for a list row and gives a default for each field when no bill was supplied:
 * an empty date, 0 for the counts, days and status, and "0.0" for the payment.
 */
package com.lanrovan.android.zenlatec.app.model;

import android.text.TextUtils;

import com.lanrovan.android.zenlatec.app.vo.LoanBill;

public class DAMCardDetailBillAdapterModel {
    private LoanBill bill;

    public DAMCardDetailBillAdapterModel(LoanBill bean) {
        this.bill = bean;
    }

    public String getRepayDate() {
        if (bill == null) {
            return "";
        } else {
            return bill.getRepayDate();
        }
    }

    public int getCurrentNum() {
        if (bill == null) {
            return 0;
        } else {
            return bill.getCurrentNum();
        }
    }

    public int getRemainderRepaymentDays() {
        if (bill == null) {
            return 0;
        } else {
            return bill.getRemainderRepaymentDays();
        }
    }

    public int getStageNum() {
        if (bill == null) {
            return 0;
        } else {
            return bill.getStageNum();
        }
    }

    public String getPaymentText() {
        if (bill == null) {
            return "0.0";
        } else {
            // Falls back to "0.0" both for a missing bill and for a payment that is null or empty,
            // so the row never shows a blank amount.
            if (TextUtils.isEmpty(bill.getPayment())) {
                return "0.0";
            } else {
                return bill.getPayment();
            }
        }
    }

    public int getBillStatus() {
        if (bill == null) {
            return 0;
        } else {
            return bill.getBillStatus();
        }
    }
}
