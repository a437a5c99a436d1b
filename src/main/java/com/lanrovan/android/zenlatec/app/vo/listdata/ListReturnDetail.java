/*
 * Wraps an ArrayList of ReturnDetail that fromJson builds from a top-level JSON array with Gson;
 * the result is a new object, and getList hands back the stored reference rather than a copy.
 */
package com.lanrovan.android.zenlatec.app.vo.listdata;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrovan.android.a_ccmrequestsdk.convertable.CCMObjectConvertable;
import com.lanrovan.android.zenlatec.app.vo.ReturnDetail;

import java.util.ArrayList;

/**
 * @Description 还款明细
 */
public class ListReturnDetail implements CCMObjectConvertable<ListReturnDetail> {
    private ArrayList<ReturnDetail> list;

    public ListReturnDetail() {
    }

    public ListReturnDetail(ArrayList<ReturnDetail> list) {
        this.list = list;
    }

    public ArrayList<ReturnDetail> getList() {
        return list;
    }

    public void setList(ArrayList<ReturnDetail> list) {
        this.list = list;
    }

    @Override
    public ListReturnDetail fromJson(String json) {
        Gson gson = new Gson();
        // Gson maps each array element onto a ReturnDetail by field name; an input that is null or
        // an empty string yields a null list rather than an empty one.
        ArrayList<ReturnDetail> returnDetails = gson.fromJson(json,
                new TypeToken<ArrayList<ReturnDetail>>() {
                }.getType());
        return new ListReturnDetail(returnDetails);
    }
}
