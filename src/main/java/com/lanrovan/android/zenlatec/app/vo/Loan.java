package com.lanrovan.android.zenlatec.app.vo;

import com.google.gson.Gson;
import com.lanrovan.android.a_ccmrequestsdk.convertable.CCMObjectConvertable;

import java.util.ArrayList;

/**
 * 一个Loan只能有一个LoanAccount
 */
public class Loan implements CCMObjectConvertable<Loan> {

    private LoanDetail loanAccount;
    private ArrayList<LoanBill> loanBillList;

    /**
     * The getter names differ from the fields loanAccount and loanBillList. Both getters return
     * null until the fields are filled.
     */
    public LoanDetail getLoanDetail() {
        return loanAccount;
    }

    public ArrayList<LoanBill> getLoanBill() {
        return loanBillList;
    }

    @Override
    public Loan fromJson(String json) {
        Gson gson = new Gson();
        // Returns a new Loan built by gson.fromJson; this instance is not filled in.
        return gson.fromJson(json,Loan.class);
    }
}
