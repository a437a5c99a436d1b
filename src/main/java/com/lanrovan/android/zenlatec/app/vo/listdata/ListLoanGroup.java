/*
 * Wraps an ArrayList of LoanGroup and rebuilds one from a JSON array through Gson, following the
 * same pattern as the credit card list: fromJson ignores the receiver and returns a new instance.
 */
package com.lanrovan.android.zenlatec.app.vo.listdata;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrovan.android.a_ccmrequestsdk.convertable.CCMObjectConvertable;
import com.lanrovan.android.zenlatec.app.vo.LoanGroup;

import java.util.ArrayList;

/**
 * @Description 贷款
 */
public class ListLoanGroup implements CCMObjectConvertable<ListLoanGroup> {
    private ArrayList<LoanGroup> list;

    public ListLoanGroup() {
    }

    public ListLoanGroup(ArrayList<LoanGroup> list) {
        this.list = list;
    }

    public void setList(ArrayList<LoanGroup> list) {
        this.list = list;
    }

    public ArrayList<LoanGroup> getList() {
        return list;
    }

    @Override
    public ListLoanGroup fromJson(String json) {
        Gson gson = new Gson();
        // The TypeToken keeps the LoanGroup element type past erasure; null or empty input yields
        // a wrapper whose list is null, and non-array or malformed text throws.
        ArrayList<LoanGroup> loanGroupList = gson.fromJson(json,
                new TypeToken<ArrayList<LoanGroup>>() {
                }.getType());
        return new ListLoanGroup(loanGroupList);
    }
}
