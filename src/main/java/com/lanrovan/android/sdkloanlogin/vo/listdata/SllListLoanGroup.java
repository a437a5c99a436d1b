/*
 * Holds a list of SllLoanGroup built from a JSON array through Gson, for use as a
 * CCMObjectConvertable. fromJson builds and returns a new instance and leaves the one it is called
 * on unchanged.
 */
package com.lanrovan.android.sdkloanlogin.vo.listdata;

import android.support.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrovan.android.a_ccmrequestsdk.convertable.CCMObjectConvertable;
import com.lanrovan.android.sdkloanlogin.vo.SllLoanGroup;

import java.util.ArrayList;

@Keep
public class SllListLoanGroup implements CCMObjectConvertable<SllListLoanGroup> {
    private ArrayList<SllLoanGroup> list;
    /**
     * The list stays null until fromJson or the other constructor supplies one.
     */
    public SllListLoanGroup(){

    }

    public SllListLoanGroup(ArrayList<SllLoanGroup> list) {
        this.list = list;
    }

    public ArrayList<SllLoanGroup> getList() {
        return list;
    }

    @Override
    public SllListLoanGroup fromJson(String s) {
        Gson gson = new Gson();
        // The anonymous TypeToken keeps the element type past erasure. For a null or empty string
        // Gson gives null, so getList on the result is then null.
        ArrayList<SllLoanGroup> list = gson.fromJson(s, new TypeToken<ArrayList<SllLoanGroup>>() {
        }.getType());
        return new SllListLoanGroup(list);
    }


}
