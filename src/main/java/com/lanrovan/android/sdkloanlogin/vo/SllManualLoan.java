/*
 * Pairs a loan's detail with its bill list, filled by Gson from JSON keys named loanAccount and
 * loanBillList; the getters carry different names from those fields.
 */
package com.lanrovan.android.sdkloanlogin.vo;

import android.support.annotation.Keep;

import com.google.gson.Gson;
import com.lanrovan.android.a_ccmrequestsdk.convertable.CCMObjectConvertable;

import java.util.ArrayList;

@Keep
public class SllManualLoan implements CCMObjectConvertable<SllManualLoan> {
    private SllManualLoanDetail loanAccount;
    private ArrayList<SllManualLoanBill> loanBillList;

    public SllManualLoanDetail getLoanDetail() {
        return loanAccount;
    }

    public ArrayList<SllManualLoanBill> getLoanBill() {
        return loanBillList;
    }


    @Override
    public SllManualLoan fromJson(String jsonObject) {
        return new Gson().fromJson(jsonObject, SllManualLoan.class);
    }

}
