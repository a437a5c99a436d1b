/*
 * Holds a list of tag entries that Gson decodes from a JSON array; fromJson returns a new wrapper
 * rather than filling the current one.
 */
package com.lanrovan.android.sdkloanlogin.vo;

import android.support.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrovan.android.a_ccmrequestsdk.convertable.CCMObjectConvertable;

import java.util.ArrayList;

@Keep
public class SllCreditInstallmentList implements CCMObjectConvertable<SllCreditInstallmentList> {
    public ArrayList<SllTagStr> creditInstallmentList;

    public SllCreditInstallmentList() {
    }

    public SllCreditInstallmentList(ArrayList<SllTagStr> creditInstallmentList) {
        this.creditInstallmentList = creditInstallmentList;
    }

    public ArrayList<SllTagStr> getCreditInstallmentList() {
        return creditInstallmentList;
    }


    @Override
    public SllCreditInstallmentList fromJson(String jsonObject) {
        Gson gson = new Gson();
        // The TypeToken keeps the element type, so Gson builds SllTagStr items rather than generic
        // maps; the JSON must be a top-level array.
        ArrayList<SllTagStr> list = gson.fromJson(jsonObject, new TypeToken<ArrayList<SllTagStr>>() {
        }.getType());
        return new SllCreditInstallmentList(list);
    }

    /**
     * Treats a null list as empty, so a missing list counts as 0.
     */
    public int size() {
        return creditInstallmentList == null ? 0 : creditInstallmentList.size();
    }

}
