/*
 * Holds card quota entries parsed from a bare JSON array, with Gson told the element type through
 * a TypeToken.
 */
package com.lanrovan.android.zenlatec.entity.list;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrovan.android.a_ccmrequestsdk.convertable.CCMObjectConvertable;
import com.lanrovan.android.zenlatec.entity.CardCash;

import java.util.ArrayList;

/**
 * 额度列表
 */
public class ListCardCash implements CCMObjectConvertable<ListCardCash> {
    private ArrayList<CardCash> list;

    public ListCardCash() {
    }

    public ListCardCash(ArrayList<CardCash> list) {
        this.list = list;
    }

    public ArrayList<CardCash> getList() {
        return list;
    }

    public void setList(ArrayList<CardCash> list) {
        this.list = list;
    }

    @Override
    public ListCardCash fromJson(String json) {
        Gson gson = new Gson();
        ArrayList<CardCash> cardCashes = gson.fromJson(json, new TypeToken<ArrayList<CardCash>>() {
        }.getType());
        // Always returns a new wrapper; Gson returns null for null input, so the wrapper then
        // holds a null list rather than being null itself.
        return new ListCardCash(cardCashes);
    }
}
