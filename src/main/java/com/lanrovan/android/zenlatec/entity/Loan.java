/*
 * Gson-parsed pair of a loan account and its bill list, read back through two getters.
 */
package com.lanrovan.android.zenlatec.entity;

import com.google.gson.Gson;
import com.lanrovan.android.a_ccmrequestsdk.convertable.CCMObjectConvertable;
import com.lanrovan.android.zenlatec.app.vo.LoanDetail;

import java.util.ArrayList;

public class Loan implements CCMObjectConvertable<Loan> {

    private LoanDetail loanAccount; //借债账户对象
    private ArrayList<LoanBill> loanBillList;  //贷款清单列表

    public LoanDetail getLoanDetail() {
        return loanAccount;
    }

    public ArrayList<LoanBill> getLoanBill() {
        return loanBillList;
    }

    @Override
    public Loan fromJson(String json) {
        return new Gson().fromJson(json, Loan.class);
    }
}
