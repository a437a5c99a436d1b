/*
 * Wraps a list of DAMTagStr entries that fromJson parses from a JSON array. size() guards against
 * the list being null.
 */
package com.lanrovan.android.zenlatec.app.vo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrovan.android.a_ccmrequestsdk.convertable.CCMObjectConvertable;

import java.util.ArrayList;

public class CreditInstallmentList implements CCMObjectConvertable<CreditInstallmentList>
{

    public ArrayList<DAMTagStr> creditInstallmentList;

    public CreditInstallmentList()
    {
    }
    public CreditInstallmentList (ArrayList<DAMTagStr> list) {
        this.creditInstallmentList = list;
    }

    /**
     * May return null, both after the no-arg constructor and when Gson yields null.
     */
    public ArrayList<DAMTagStr> getCreditInstallmentList()
    {
        return creditInstallmentList;
    }


    @Override
    public CreditInstallmentList fromJson(String json)
    {
        Gson gson = new Gson();
        // Returns a new wrapper around whatever gson.fromJson yields, which may be null. Use size()
        // rather than reading the list directly.
        ArrayList<DAMTagStr> CreditInstallPlans = gson.fromJson(json, new TypeToken<ArrayList<DAMTagStr>>() {}.getType());
        return new CreditInstallmentList(CreditInstallPlans);
    }

    public int size()
    {
        // Reports 0 for a null list as well as for an empty one.
        return creditInstallmentList == null ? 0 : creditInstallmentList.size();
    }

}
